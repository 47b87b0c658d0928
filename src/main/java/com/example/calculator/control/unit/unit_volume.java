/*
 * Volume conversion screen with 20 unit codes. request() records a code and sends it, along with
 * the raw field text, through RequestManager.requestVolume. Results arrive in onSuccess, which
 * rebuilds the RecyclerView over the returned list. Tapping a row relabels the header and requests
 * again from that row's unit. The convert button requests again from selectedUnit, the last code
 * sent. The button and row listeners exist only after the first onSuccess, because that is where
 * they are attached.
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
import com.example.calculator.adpter.unit_vo_adapter;
import com.example.calculator.entity.unit.entity_unit_volume;
import com.example.calculator.http.https.OnVolumeListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.ArrayList;
import java.util.List;

public class unit_volume extends AppCompatActivity implements OnVolumeListener {
    private ImageView iv_back;
    private Button change;
    private EditText unit_width_et;
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private unit_vo_adapter unit_adapter;
    private List<entity_unit_volume.unit_Result> list_width = new ArrayList<>();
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
        setContentView(R.layout.volume);
        initView();
        // Starts with code 2, shown as "hl" when picked from the list, and the value "1", so the
        // list appears before any input.
        request(2,"1");
    }
    private void request(int unit,String value){
        // Set before the call, so the convert button converts from this code whether the request
        // succeeds or not.
        selectedUnit = unit;
        // Passing this activity as the listener routes the outcome to onSuccess or onFail below.
        RequestManager.getInstance().requestVolume(unit, this,value);
    }
    private void initView(){
        // Must run after setContentView, since these ids are looked up in the volume layout.
        change = findViewById(R.id.uvr);
        redpage=findViewById(R.id.redpage);
        // Placed after the redpage lookup because initRedpage uses that field.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        //添加返回的点击事件
        pb=findViewById(R.id.vback);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //广告
        adfragment=findViewById(R.id.volumead);
        // Fills the frame found on the line above with a banner, so the lookup has to come first.
        ADHelper.getInstance().showBannerAD(this,adfragment);
    }
    //按日期判断是否显示红包入口
    private void initRedpage(){
        // Visibility is set either way, so the entry shows only while Tool.isDatePass returns
        // true.
        if(Tool.isDatePass( this)){
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转次级页面
                    Intent intent=new Intent();
                    // Opens redpageUrl on top of this screen; back returns here because finish is
                    // not called.
                    intent.setClass(unit_volume.this,redpageUrl.class);
                    startActivity(intent);
                }
            });
        }else{
            redpage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSuccess(final List<entity_unit_volume.unit_Result> beans) {
        // Every result builds a new adapter and layout manager, replacing the list shown before.
        unit_adapter = new unit_vo_adapter(beans, this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(manager);
        lv_width.setAdapter(unit_adapter);
        // Replaced on every result, so only the latest listener is attached. It reads the field
        // when clicked.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when the button's label equals this exact text;
                // otherwise the click is ignored.
                if (change.getText().toString().equals("单位转换")) {
                    String value = unit_width_et.getText().toString();
                    // For example, after tapping the code-10 row ("gal"), typing "3" and pressing
                    // sends request(10,"3").
                    request(selectedUnit,value);
                }
            }
        });
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View v, int position) {
                String value = unit_width_et.getText().toString();
                // Reads from the list this onSuccess call received; the next result swaps in a new
                // listener with its own list.
                entity_unit_volume.unit_Result unit_result = beans.get(position);
                // Each case from 1 to 20 sets the left label to the row's name and sends the same
                // code with the current text. For example, a row with unit 7 and the field "250"
                // shows "ml/cm³" and calls request(7,"250"). Codes outside 1 to 20 leave both
                // labels alone and send nothing.
                switch (unit_result.getUnit()) {
                    case 1:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("m³");
                        request(1,value);
                        break;
                    case 2:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("hl");
                        request(2,value);
                        break;
                    case 3:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("dal");
                        request(3,value);
                        break;
                    case 4:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("dm³/l");
                        request(4,value);
                        break;
                    case 5:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("dl");
                        request(5,value);
                        break;
                    case 6:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("cl");
                        request(6,value);
                        break;
                    case 7:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("ml/cm³");
                        request(7,value);
                        break;
                    case 8:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("mm³");
                        request(8,value);
                        break;
                    case 9:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("lbt");
                        request(9,value);
                        break;
                    case 10:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("gal");
                        request(10,value);
                        break;
                    case 11:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("qt");
                        request(11,value);
                        break;
                    case 12:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("pt");
                        request(12,value);
                        break;
                    case 13:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("gi");
                        request(13,value);
                        break;
                    case 14:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("fl oz");
                        request(14,value);
                        break;
                    case 15:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("fl dr");
                        request(15,value);
                        break;
                    case 16:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("min");
                        request(16,value);
                        break;
                    case 17:
                        tv_width_cunit.setText(unit_result.getName());
                        // Codes 17 to 20 write blank symbol text, so any symbol left from an
                        // earlier pick is cleared and only the row's name labels the unit.
                        tv_width_eunit.setText("");
                        request(17,value);
                        break;
                    case 18:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("");
                        request(18,value);
                        break;
                    case 19:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("");
                        request(19,value);
                        break;
                    case 20:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("");
                        request(20,value);
                        break;
                }
            }
        });
    }
    /**
     * On an error, the list, labels and selectedUnit all keep their previous state.
     */
    @Override
    public void onFail(int errCode, String errMsg) {
    }
}
