/*
 * Pressure conversion screen. request() records a unit code and sends it, along with the typed
 * text, through RequestManager.requestPressure. The result list comes back in onSuccess, which
 * shows it in a RecyclerView. Tapping a row makes that row's unit the new source unit, relabels
 * the header and requests again. The convert button requests again from selectedUnit. selectedUnit
 * is set only in request(), so it always holds the last code sent. The button and row listeners
 * are attached in onSuccess, so neither reacts before the first result arrives.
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
import com.example.calculator.adpter.unit_pressure_adapter;
import com.example.calculator.entity.unit.entity_unit_pressure;
import com.example.calculator.http.https.OnPressureListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.List;

public class unit_pressure extends AppCompatActivity implements OnPressureListener {
    private ImageView iv_back;
    private Button change;
    private EditText unit_width_et;
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private unit_pressure_adapter unit_adapter;
    private LinearLayout pb;
    private Button redpage;
    private String setTime="2020年11月19日";
    private FrameLayout adfragment;
    /**
     * The unit code of the last request, which the convert button converts from.
     */
    private int selectedUnit = 2;
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pressure);
        initView();
        // The first request uses code 2 and the value "1", so the list fills before any input.
        // selectedUnit stays 2 until a row is tapped.
        request(2,"1");
    }
    /**
     * The unit is the same numeric code the switch in onSuccess handles. The value is the
     * raw field text and is sent without parsing, so empty or non-numeric text goes through as it
     * is.
     */
    private void request(int unit,String value){
        // Stored before the request goes out, so the convert button reuses this code whether or
        // not a result comes back.
        selectedUnit = unit;
        // This activity is passed as the listener, so the outcome arrives in onSuccess or onFail
        // below.
        RequestManager.getInstance().requestPressure(unit, this,value);
    }
    private void initView(){
        // Must run after setContentView in onCreate, since every findViewById here looks up ids in
        // the pressure layout.
        change = findViewById(R.id.upre);
        redpage=findViewById(R.id.redpage);
        // Runs only after redpage is assigned on the line above, because initRedpage reads that
        // field.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        //添加返回的点击事件
        pb=findViewById(R.id.preback);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       //广告
       adfragment=findViewById(R.id.pressuread);
      // The banner goes into the frame found just before, so this call has to follow that lookup.
      ADHelper.getInstance().showBannerAD(this,adfragment);
    }
    //按日期判断是否显示红包入口
    private void initRedpage(){
        // Visibility is set in both branches, so the entry shows only while Tool.isDatePass
        // returns true for this activity.
        if(Tool.isDatePass( this)){
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转次级页面
                    Intent intent=new Intent();
                    // Opens redpageUrl on top of this screen without calling finish, so going back
                    // returns here.
                    intent.setClass(unit_pressure.this,redpageUrl.class);
                    startActivity(intent);
                }
            });
        }else{
            redpage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSuccess(final List<entity_unit_pressure.unit_Result> beans) {
        // Each result builds a fresh adapter and layout manager over the new list, replacing
        // whatever list was shown before.
        unit_adapter = new unit_pressure_adapter(beans, this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(manager);
        lv_width.setAdapter(unit_adapter);
        // Set again on every result, replacing the earlier listener. The field is read when the
        // button is clicked, not when the listener is attached.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only while the button's label equals this exact text; with any
                // other label the click does nothing.
                if (change.getText().toString().equals("单位转换")) {
                    String value = unit_width_et.getText().toString();
                    // Converts from the last code sent. For example, after tapping the row with
                    // unit 9, typing "30" and pressing sends request(9,"30").
                    request(selectedUnit,value);
                }
            }
        });
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View v, int position) {
                String value = unit_width_et.getText().toString();
                // beans is the list this onSuccess call received. The next result replaces both
                // the adapter and this listener together.
                entity_unit_pressure.unit_Result unit_result = beans.get(position);
                // Cases 1 to 13 each set the left label to the row's name and the right label to a
                // fixed symbol, then send that same code with the current text. For example, a row
                // with unit 6 and the field "2" shows "atm" and calls request(6,"2"). A code
                // outside 1 to 13 changes no label and sends nothing.
                switch (unit_result.getUnit()) {
                    case 1:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("bar");
                        request(1,value);
                        break;
                    case 2:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("kPa");
                        request(2,value);
                        break;
                    case 3:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("hPa");
                        request(3,value);
                        break;
                    case 4:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("mbar");
                        request(4,value);
                        break;
                    case 5:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("Pa=N/㎡");
                        request(5,value);
                        break;
                    case 6:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("atm");
                        request(6,value);
                        break;
                    case 7:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("mm Hg=Torr");
                        request(7,value);
                        break;
                    case 8:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("lbf/ft2");
                        request(8,value);
                        break;
                    case 9:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("lbf/in2 = PSI");
                        request(9,value);
                        break;
                    case 10:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("in Hg");
                        request(10,value);
                        break;
                    case 11:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("kgf/cm2");
                        request(11,value);
                        break;
                    case 12:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("kgf/m2");
                        request(12,value);
                        break;
                    case 13:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("mmH2O");
                        request(13,value);
                        break;
                }
            }
        });
    }
    /**
     * On an error, the shown list, the labels and selectedUnit all stay as they were.
     */
    @Override
    public void onFail(int errCode, String errMsg) {
    }
}
