/*
 * Runs a conversion screen for units whose symbols include W, kW, HP, kcal/s and J/s. It sends the
 * typed amount and a unit code to RequestManager.requestPowerrate and lists the result. onCreate
 * binds the views and asks for a first list that converts 1 from code 2. onSuccess rebuilds the
 * list for each result and wires the row taps and the convert button. Both go back through
 * request, which records the code in selectedUnit. Before the first result arrives the convert
 * button has no listener, and the only way to change unit is a tap on a row in the list.
 */
package com.example.calculator.control.unit;

import android.content.Intent;
import android.os.Bundle;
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
import com.example.calculator.adpter.unit_powerrate_adapter;
import com.example.calculator.entity.unit.entity_unit_powerrate;
import com.example.calculator.http.https.OnPowerrateListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.ArrayList;
import java.util.List;

public class unit_powerrate extends AppCompatActivity implements OnPowerrateListener {
    private List<entity_unit_powerrate.unit_Result> list_width = new ArrayList<>();
    private ImageView iv_back;
    private EditText unit_width_et;
    /**
     * Show the name and the symbol of the unit tapped last. Only onItemClick writes them, so they
     * keep their layout text until the first tap.
     */
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private unit_powerrate_adapter unit_adapter;
    /**
     * change is the convert button, wired in onSuccess. redpage is set up by initRedpage according
     * to Tool.isDatePass.
     */
    private Button change,redpage;

    private String setTime = "2020年11月19日";
    /**
     * Container that ADHelper fills with a banner during initView.
     */
    private FrameLayout adfragment;
    /**
     * The back row. A tap on it finishes the activity, just as comeback does.
     */
    private LinearLayout pb;
    /**
     * The unit code of the last request, which the convert button converts from.
     */
    private int selectedUnit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initView, or findViewById would not find the bound views.
        setContentView(R.layout.powerrate);
        initView();
        // The starting list converts 1 from code 2, the same value selectedUnit starts with.
        request(2,"1");

    }

    //按所选单位请求换算结果
    private void request(int clickPoint,String widthContent) {
        selectedUnit = clickPoint;
        // The activity passes itself as the listener, so results land in onSuccess or
        // onFail.
        RequestManager.getInstance().requestPowerrate(clickPoint, this,widthContent);
    }

    /**
     * Binds the views and the back and ad handlers. onSuccess and its listeners use these fields,
     * so binding must happen before any result is handled.
     */
    private void initView() {
        change = findViewById(R.id.upr);
        redpage = findViewById(R.id.redpage);
        // Placed after redpage is bound, because initRedpage sets the visibility and listener of
        // that button.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        pb = findViewById(R.id.prback);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adfragment=findViewById(R.id.powerratead);
        // The activity is passed as the host, and the banner goes into powerratead.
        ADHelper.getInstance().showBannerAD(unit_powerrate.this,adfragment);
    }
    /**
     * Shows the red-page button only when Tool.isDatePass returns true, and then a tap opens
     * redpageUrl. Otherwise the button is GONE and has no listener.
     */
    private void initRedpage() {
        if (Tool.isDatePass(this)) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(unit_powerrate.this, redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);
        }
    }
    /**
     * Takes a View so that it fits the click-handler signature. It only finishes the activity.
     */
    public void comeback(View v) {
        finish();
    }
    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(List<entity_unit_powerrate.unit_Result> beans) {
        // Every result builds a fresh adapter over beans and a fresh vertical manager, replacing
        // the list and layout from any earlier result.
        unit_adapter = new unit_powerrate_adapter(beans, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(layoutManager);
        lv_width.setAdapter(unit_adapter);
        // Wired here, so until the first result arrives a press does nothing. Each later result
        // replaces the listener with an identical one, since setOnClickListener keeps only the
        // last one set.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the label is exactly "单位转换". It converts from the unit last
                // requested, code 2 until one is tapped in the list.
                if (change.getText().toString().equals("单位转换")){
                    String content= unit_width_et.getText().toString();
                    request(selectedUnit, content);
                }
            }
        });
        // The row listener closes over this result's beans, so a position from the adapter indexes
        // the list on screen.
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View view, int position) {
                // Taken at tap time and passed on as typed, with no check, even when empty.
                String unit_real = unit_width_et.getText().toString();
                entity_unit_powerrate.unit_Result bean = beans.get(position);
                // Case k, for k from 1 to 10, updates both labels and requests with code k, so a
                // tap acts as request(bean.getUnit(), input). A code outside 1–10 hits no case,
                // and nothing changes or is sent.
                switch (bean.getUnit()){
                    case 1:
                        tv_width_cunit.setText(bean.getName());
                        // In case k the chain resolves to the symbol for k. For example, a row
                        // with unit 8 fails the tests for 1 to 7 and yields "ft·lb/s", and unit 9
                        // yields "J/s".
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        // request also stores this code in selectedUnit, so the convert button
                        // then converts from the unit just tapped.
                        request(1,unit_real);
                        break;
                    case 2:
                        tv_width_cunit.setText(bean.getName());
                        // Same chain as in case 1. Here it yields "kW".
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(2,unit_real);
                        break;
                    case 3:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(3,unit_real);
                        break;
                    case 4:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(4,unit_real);
                        break;
                    case 5:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(5,unit_real);
                        break;
                    case 6:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(6,unit_real);
                        break;
                    case 7:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(7,unit_real);
                        break;
                    case 8:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(8,unit_real);
                        break;
                    case 9:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        request(9,unit_real);
                        break;
                    case 10:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"W":(bean.getUnit()==2?"kW":bean.getUnit()==3?"HP":bean.getUnit()==4?"PS":
                                bean.getUnit()==5?"kg·m/s":bean.getUnit()==6?"kcal/s":bean.getUnit()==7?"Btu/s":bean.getUnit()==8?"ft·lb/s":
                                        bean.getUnit()==9?"J/s":bean.getUnit()==10?"N·m/s":""));
                        // The highest code handled. Unit 10 shows "N·m/s", and any code above it
                        // leaves the screen as it was.
                        request(10,unit_real);
                        break;


                }

            }
        });
    }
}
