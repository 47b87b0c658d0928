/*
 * Drives an area-conversion screen. It sends the typed amount and a unit code to RequestManager,
 * then shows the list that comes back. onCreate binds the views and asks for a first list that
 * converts 1 from unit code 2. Every call to request stores its code in selectedUnit, so the
 * convert button reuses the unit last asked for. Each result arrives in onSuccess, which rebuilds
 * the list and wires every row. A tap on a row shows that unit's name and symbol, then requests
 * again from that unit with the current input. The row taps, the button and onCreate all reach the
 * network layer through request.
 */
package com.example.calculator.control.unit;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;
import com.example.calculator.adpter.onClickListener_rv;
import com.example.calculator.adpter.unit_area_adapter;
import com.example.calculator.entity.unit.entity_unit_area;
import com.example.calculator.http.https.OnAreaListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.ArrayList;
import java.util.List;

public class unit_area extends AppCompatActivity implements OnAreaListener {
    private static final String TAG = "ERROR";
    private List<entity_unit_area.unit_Result> list_width = new ArrayList<>();
    private ImageView iv_back;
    private EditText unit_width_et;
    private RecyclerView lv_width;
    private unit_area_adapter unit_adapter;
    /**
     * Show the name and the symbol of the unit tapped last. Only onItemClick sets them, so until
     * the first tap they keep their layout text.
     */
    private TextView tv_width_cunit, tv_width_eunit;
    /**
     * change is the convert button. redpage gets a visibility and a listener in initRedpage,
     * depending on Tool.isDatePass.
     */
    private Button change, redpage;
    private String setTime = "2020年11月19日";
    /**
     * Container that ADHelper fills with a banner during initView.
     */
    private FrameLayout adfragment;
    private LinearLayout iv_back_area;
    private boolean first = true;

    /**
     * The unit code of the last request, which the convert button converts from.
     */
    private int selectedUnit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because findViewById returns null for views
        // that are not in the content view.
        setContentView(R.layout.area);
        initView();
        // The first request converts 1 from code 2, the same default that selectedUnit starts
        // with, so the list fills before the user types anything.
        request(2, "1");
    }

    //按所选单位请求换算结果
    private void request(int clickPoint, String widthContent) {
        selectedUnit = clickPoint;
        // The activity passes itself as the listener, so results land in onSuccess or
        // onFail.
        RequestManager.getInstance().requestArea(clickPoint, this,widthContent);
    }

    /**
     * Binds every view field and installs the back, ad and convert handlers. onSuccess and the
     * listeners use these fields, so this must run before any result is handled.
     */
    private void initView() {
        change = findViewById(R.id.uar);
        redpage = findViewById(R.id.redpage);
        // Runs right after redpage is bound, because initRedpage reads and changes that button.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        iv_back_area = findViewById(R.id.iv_back_area);
        // The whole back row is the tap target, and a tap on it closes this screen.
        iv_back_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // onSuccess installs a fresh manager without stack-from-end, so this setting only
        // holds until the first result arrives.
        layoutManager.setStackFromEnd(true);
        lv_width.setLayoutManager(layoutManager);
        adfragment=findViewById(R.id.areaad);
        // The activity is passed as the host and the bound frame as the place for the banner.
        ADHelper.getInstance().showBannerAD(unit_area.this,adfragment);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: "+change.getText().toString());
                // Acts only while the button text is exactly "单位转换"; with any other label the
                // click does nothing but log. It converts from the unit last requested, code 2
                // until one is tapped in the list.
                if (change.getText().toString().equals("单位转换")){
                    String content = unit_width_et.getText().toString();
                    request(selectedUnit, content);
                }
            }
        });
    }
    /**
     * When Tool.isDatePass returns true, the red-page button is shown and opens the redpageUrl
     * activity. Otherwise it is set to GONE, so it takes no space and has no listener.
     */
    private void initRedpage() {
        if (Tool.isDatePass(this)) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An explicit intent aimed at redpageUrl inside this app, with no extras.
                    Intent intent = new Intent();
                    intent.setClass(unit_area.this, redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    /**
     * Rebuilds the list from scratch for every result. It creates a new adapter over beans and a
     * new vertical manager, replacing whatever the previous result or initView installed.
     */
    @Override
    public void onSuccess(List<entity_unit_area.unit_Result> beans) {
        // Logs the row count. beans.size() means a null list would throw here.
        Log.e(TAG, "onSuccess: "+beans.size() );
        unit_adapter = new unit_area_adapter(beans, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(layoutManager);
        lv_width.setAdapter(unit_adapter);
        // The row listener closes over this result's beans. A position from the adapter therefore
        // indexes the same list it is displaying.
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View view, int position) {
                // Read at tap time and sent as typed, with no check, even when the field is empty.
                String unit_real = unit_width_et.getText().toString();
                entity_unit_area.unit_Result bean = beans.get(position);
                // Case k, for k from 1 to 12, sets both labels and requests with code k, so a tap
                // acts as request(bean.getUnit(), input). A code outside 1–12 matches no case, and
                // the tap changes nothing and sends nothing.
                switch (bean.getUnit()) {
                    case 1:
                        tv_width_cunit.setText(bean.getName());
                        // Inside case k the chain always resolves to the symbol for k. For
                        // example, a row with unit 6 fails the tests for 1 to 5 and yields "sq
                        // mi"; unit 10 yields "sq yd".
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                        :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        // request also sets selectedUnit to this code, so the convert button then
                        // converts from the unit just tapped.
                        request(1, unit_real);
                        break;
                    case 2:
                        tv_width_cunit.setText(bean.getName());
                        // Same chain as in case 1. Here it yields "m2".
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(2, unit_real);
                        break;
                    case 3:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(3, unit_real);
                        break;
                    case 4:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(4, unit_real);
                        break;
                    case 5:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(5, unit_real);
                        break;
                    case 6:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(6, unit_real);
                        break;
                    case 7:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(7, unit_real);
                        break;
                    case 8:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(8, unit_real);
                        break;
                    case 9:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(9, unit_real);
                        break;
                    case 10:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(10, unit_real);
                        break;
                    case 11:
                        tv_width_cunit.setText(bean.getName());
                        // Codes 11 and 12 map to an empty string, so for these rows the symbol
                        // label goes blank while the name still shows.
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        request(11, unit_real);
                        break;
                    case 12:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"km2":(bean.getUnit()==2?"m2":bean.getUnit()==3?"dm2":bean.getUnit()==4?"cm2":
                                bean.getUnit()==5?"mm2":bean.getUnit()==6?"sq mi":bean.getUnit()==7?"sq ft":bean.getUnit()==8?"sq in":bean.getUnit()==9?"ha"
                                :bean.getUnit()==10?"sq yd":bean.getUnit()==11?"":bean.getUnit()==12?"":""));
                        // The last code handled. Any row code above 12 falls out of the switch
                        // with no effect.
                        request(12, unit_real);
                        break;

                }


            }
        });
    }
}
