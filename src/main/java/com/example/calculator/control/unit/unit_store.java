/*
 * Data-size conversion screen. request() records a unit code and sends it, along with the typed
 * text, through RequestManager.requestStore. The returned list is shown in a RecyclerView by
 * onSuccess. Tapping a row with unit code 1 to 8 relabels the header and requests again from that
 * unit. The convert button requests again from selectedUnit. Both listeners are attached inside
 * onSuccess, so neither responds before the first result.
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
import com.example.calculator.adpter.unit_store_adapter;
import com.example.calculator.entity.unit.entity_unit_store;
import com.example.calculator.http.https.OnStoreListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import java.util.List;

public class unit_store  extends AppCompatActivity implements OnStoreListener {
    private ImageView iv_back;
    private Button change;
    private EditText unit_width_et;
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private unit_store_adapter unit_adapter;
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
        setContentView(R.layout.store);
        initView();
        // Starts with code 2, which the row switch labels "B", and the value "1", so a list shows
        // before anything is typed.
        request(2,"1");
    }
    private void request(int unit,String value){
        // Recorded before sending, so the convert button converts from the last code sent even if
        // no result comes back.
        selectedUnit = unit;
        // The activity itself is the listener, so results land in onSuccess and errors in onFail.
        RequestManager.getInstance().requestStore(unit, this,value);
    }
    private void initView(){
        change = findViewById(R.id.usr);
        redpage=findViewById(R.id.redpage);
        // Must follow the redpage lookup above, since initRedpage uses that field.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        //添加返回的点击事件
        pb=findViewById(R.id.sback);
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //广告
        adfragment=findViewById(R.id.storead);
        ADHelper.getInstance().showBannerAD(this,adfragment);
    }
    //按日期判断是否显示红包入口
    private void initRedpage(){
        // Both branches set visibility, so the entry appears only while Tool.isDatePass returns
        // true.
        if(Tool.isDatePass( this)){
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转次级页面
                    Intent intent=new Intent();
                    intent.setClass(unit_store.this,redpageUrl.class);
                    startActivity(intent);
                }
            });
        }else{
            redpage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSuccess(final List<entity_unit_store.unit_Result> beans) {
        // A new adapter and layout manager are built for each result list, replacing the previous
        // display.
        unit_adapter = new unit_store_adapter(beans, this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(manager);
        lv_width.setAdapter(unit_adapter);
        // Re-attached on every result, replacing the earlier listener. The field text is read at
        // click time.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only while the button's label matches this exact text; any other label
                // makes the click do nothing.
                if (change.getText().toString().equals("单位转换")) {
                    String value = unit_width_et.getText().toString();
                    // For example, after tapping the code-4 row ("MB"), typing "512" and pressing
                    // sends request(4,"512").
                    request(selectedUnit,value);
                }
            }
        });
        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View v, int position) {
                String value = unit_width_et.getText().toString();
                // Looks up the row in the list this onSuccess call received. The next result
                // replaces this listener along with the adapter.
                entity_unit_store.unit_Result unit_result = beans.get(position);
                // Cases 1 to 8 each show the row's name, a fixed symbol from "bit" to "EB", and
                // send the same code with the current text. Any other code changes nothing and
                // sends no request.
                switch (unit_result.getUnit()) {
                    case 1:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("bit");
                        request(1,value);
                        break;
                    case 2:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("B");
                        request(2,value);
                        break;
                    case 3:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("KB");
                        request(3,value);
                        break;
                    case 4:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("MB");
                        request(4,value);
                        break;
                    case 5:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("GB");
                        request(5,value);
                        break;
                    case 6:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("TB");
                        request(6,value);
                        break;
                    case 7:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("PB");
                        request(7,value);
                        break;
                    case 8:
                        tv_width_cunit.setText(unit_result.getName());
                        tv_width_eunit.setText("EB");
                        request(8,value);
                        break;
                }
            }
        });
    }
    /**
     * On an error, the list, labels and selectedUnit stay unchanged.
     */
    @Override
    public void onFail(int errCode, String errMsg) {
    }
}
