/*
 * Runs a conversion screen for units whose symbols include j, kg·m, kW·h, kcal and ft·lb. It sends
 * the typed amount and a unit code to RequestManager.requestPower and shows the list that comes
 * back. onCreate binds the views, then asks for a first list that converts 1 from code 2. Each
 * result reaches onSuccess, which rebuilds the list and wires both the row taps and the convert
 * button. Both go back through request, which records the code in selectedUnit. The convert button
 * has no listener until that first result is handled.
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
import com.example.calculator.adpter.unit_power_adapter;
import com.example.calculator.entity.unit.entity_unit_power;
import com.example.calculator.http.https.OnPowerListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.ArrayList;
import java.util.List;

public class unit_power extends AppCompatActivity implements OnPowerListener {
    private List<entity_unit_power.unit_Result> list_width = new ArrayList<>();
    private ImageView iv_back;
    private EditText unit_width_et;
    /**
     * Show the name and the symbol of the unit tapped last. Only onItemClick sets them.
     */
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private unit_power_adapter unit_adapter;
    private Button change, redpage;
    private String setTime = "2020年11月19日";
    /**
     * Container that ADHelper fills with a banner during initView.
     */
    private FrameLayout adfragment;
    /**
     * The back row. A tap on it finishes the activity, as comeback does.
     */
    private LinearLayout pb;

    /**
     * The unit code of the last request, which the convert button converts from.
     */
    private int selectedUnit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, so that findViewById can find these views.
        setContentView(R.layout.power);
        initView();
        // Fills the list with 1 converted from code 2, matching the default of selectedUnit.
        request(2, "1");

    }

    //按所选单位请求换算结果
    private void request(int clickPoint, String widthContent) {
        selectedUnit = clickPoint;
        // The activity passes itself as the listener, so results land in onSuccess or
        // onFail.
        RequestManager.getInstance().requestPower(clickPoint, this,widthContent);
    }

    /**
     * Binds the views and the back and ad handlers, but not the convert button, which onSuccess
     * wires once results exist.
     */
    private void initView() {
        change = findViewById(R.id.upo);
        redpage = findViewById(R.id.redpage);
        // Runs after redpage is bound, because initRedpage changes that button.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        pb = findViewById(R.id.pback);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adfragment=findViewById(R.id.powerad);
        // The activity is passed as the host and powerad as the place for the banner.
        ADHelper.getInstance().showBannerAD(unit_power.this,adfragment);
    }
    /**
     * Shows the red-page button, which opens redpageUrl, only when Tool.isDatePass returns true.
     * Otherwise the button is set to GONE with no listener.
     */
    private void initRedpage() {
        if (Tool.isDatePass(this)) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(unit_power.this, redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);
        }
    }
    /**
     * Takes a View so that it matches the click-handler signature. It only finishes the activity.
     */
    public void comeback(View v) {
        finish();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(List<entity_unit_power.unit_Result> beans) {
        // Each result gets a new adapter and a new vertical manager, replacing the previous list.
        unit_adapter = new unit_power_adapter(beans, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(layoutManager);
        lv_width.setAdapter(unit_adapter);
        // Set here rather than in initView, so the convert button does nothing until the first
        // result arrives. It only acts while labelled "单位转换", and it converts from the unit last
        // requested.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (change.getText().toString().equals("单位转换")){
                    String content = unit_width_et.getText().toString();
                    request(selectedUnit, content);
                }
            }
        });
        // The row listener closes over this result's beans, so position indexes the list being
        // shown.
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View view, int position) {
                // Read at tap time and sent as typed, with no check, even when empty.
                String unit_real = unit_width_et.getText().toString();
                entity_unit_power.unit_Result bean = beans.get(position);
                // Case k, for k from 1 to 8, sets both labels and requests with code k, which is
                // the same as request(bean.getUnit(), input). Any other code matches no case, and
                // the tap does nothing.
                switch (bean.getUnit()) {
                    case 1:
                        tv_width_cunit.setText(bean.getName());
                        // Within case k the chain resolves to the symbol for k. For example, a row
                        // with unit 5 fails the tests for 1 to 4 and yields "kW·h". Codes outside
                        // 1–8 would yield "".
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                        bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        // Through request this also sets selectedUnit, so a later press of the
                        // convert button converts from this unit.
                        request(1, unit_real);
                        break;
                    case 2:
                        tv_width_cunit.setText(bean.getName());
                        // Same chain as in case 1. Here it yields "kg·m".
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(2, unit_real);
                        break;
                    case 3:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(3, unit_real);
                        break;
                    case 4:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(4, unit_real);
                        break;
                    case 5:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(5, unit_real);
                        break;
                    case 6:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(6, unit_real);
                        break;
                    case 7:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        request(7, unit_real);
                        break;
                    case 8:
                        tv_width_cunit.setText(bean.getName());
                        tv_width_eunit.setText(bean.getUnit()==1?"j":(bean.getUnit()==2?"kg·m":bean.getUnit()==3?"PS·h":bean.getUnit()==4?"HP·h":
                                bean.getUnit()==5?"kW·h":bean.getUnit()==6?"kcal":bean.getUnit()==7?"(Btu":bean.getUnit()==8?"ft·lb":""));
                        // The last code handled. Codes above 8 leave both labels and the list
                        // unchanged.
                        request(8, unit_real);
                        break;

                }

            }
        });
    }
}
