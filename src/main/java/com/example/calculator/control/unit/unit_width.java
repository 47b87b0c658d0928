/*
 * Shows a conversion screen in which the unit name from the launching intent selects one ListBean
 * list of Unit rows and one cache key. Each row's value is set to rate × input, where rate is read
 * from a JSON object keyed by that row's C_unit. The rates come from sharedUtils storage under the
 * key when present; otherwise RequestManager is asked, and onSuccess stores the reply under the
 * same key before filling the rows. This cache-then-request step runs once in onCreate and again
 * on each convert-button press. The chosen list is changed in place and passed back to the
 * adapter, which is then told to redraw.
 */
package com.example.calculator.control.unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;
import com.example.calculator.adpter.unit_adapter;
import com.example.calculator.bean.ListBean;
import com.example.calculator.entity.Unit;
import com.example.calculator.http.https.OnWeightListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.ToastUtils;
import com.example.calculator.launcher.Tool;
import com.example.calculator.launcher.sharedUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class unit_width extends AppCompatActivity implements OnWeightListener {
    private EditText unit_width_et;
    private TextView tv_width_cunit, tv_width_eunit,tv_title;
    private RecyclerView lv_width;
    private Button change;
    private LinearLayout pb;
    private unit_adapter unit_adapter;
    /**
     * When the unit name matches none of the cases in onCreate, this default list stays in use.
     */
    List<Unit> list = ListBean.getChangduList();
    private FrameLayout adfragment;
    /**
     * Set from the intent before initView, which shows it as the source-unit label. It also picks
     * the cache key and is sent as the request key.
     */
    String mUnitName;
    /**
     * Raw cached JSON text, or null when nothing is stored under the key.
     */
    String mUnitValue;
    /**
     * Parsed form of mUnitValue, replaced on each cache hit.
     */
    JSONObject mBean;
    private Button redpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.width);
        String unit = getIntent().getStringExtra("unit");//按传入的单位选择列表
        mUnitName = unit;
        switch (unit) {
            case "米":
                list = ListBean.getChangduList();
                break;
            case "平方米":
                list = ListBean.getPingfangList();
                break;
            case "焦":
                list = ListBean.getGongList();
                break;
            case "立方米":
                list = ListBean.getLiFangList();
                break;
            case "千克":
                list = ListBean.getZhongLiangList();
                break;
            case "瓦":
                list = ListBean.getGongLvList();
                break;
            case "巴":
                list = ListBean.getYaQiangList();
                break;
            case "字节":
                list = ListBean.getZiJieList();
                break;
        }
        // This must come after the list is chosen, since the adapter is built from it here. It
        // must also come before requestShared, which uses the input field and the adapter.
        initView();
        // These unit-to-key pairs must match the ones in the click handler and in
        // onSuccess. Otherwise cached data is saved under one key and looked up under
        // another.
        switch (mUnitName) {
            case "米":
                if(!requestShared("changdu")) {
                    request();
                }
                break;
            case "平方米":
                if(!requestShared("pingfang")) {
                    request();
                }
                break;
            case "焦":
                if(!requestShared("gong")) {
                    request();
                }
                break;
            case "立方米":
                if(!requestShared("lifang")) {
                    request();
                }
                break;
            case "千克":
                if(!requestShared("zhongliang")) {
                    request();
                }
                break;
            case "瓦":
                if(!requestShared("gonglv")) {
                    request();
                }
                break;
            case "巴":
                if(!requestShared("yaqiang")) {
                    request();
                }
                break;
            case "字节":
                if(!requestShared("zijie")) {
                    request();
                }
                break;
        }
    }

    /**
     * Returns true whenever a cached string exists, even if parsing fails or the input is
     * rejected. The caller therefore sends a network request only on a cache miss.
     */
    private boolean requestShared(String s) {
        mUnitValue = sharedUtils.getString(unit_width.this, s, null);//先找缓存
        if (mUnitValue != null) {
            try {
                mBean = new JSONObject(mUnitValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Empty or non-numeric text in the field leaves the list as it was.
            double est;
            try {
                est = Double.parseDouble(unit_width_et.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.getInstance(this).showLongToast("错误的输入,请重新输入");
                return true;
            }
            for (int i = 0; i < list.size(); i++) {
                try {
                    // For example, with input 2 and a row whose rate is 0.5, the row's value
                    // becomes the string "1.0".
                    list.get(i).setValue(String.valueOf(mBean.getJSONObject(list.get(i).getC_unit()).getDouble("rate") * est));
                } catch (JSONException e) {
                    // A row whose unit is missing from the JSON, or that has no numeric rate,
                    // keeps its previous value while the loop goes on to the next row.
                    e.printStackTrace();
                }
            }

            // The adapter receives the same list object it already holds and is told to redraw
            // every row.
            unit_adapter.setAdapter(list, unit_width.this);
            unit_adapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    private void request() {
        // The unit name is sent as the request key, and the reply arrives in onSuccess.
        RequestManager.getInstance().requestChange(mUnitName, unit_width.this);
    }


    private void initView() {
        change = findViewById(R.id.uwir);
        redpage = findViewById(R.id.redpage);
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        tv_title = findViewById(R.id.tv_title);
        // The screen title comes from the intent's title extra and is independent of the unit
        // name.
        String s = getIntent().getStringExtra("title");
        tv_title.setText(s);
        lv_width = findViewById(R.id.lv_width);
        pb = findViewById(R.id.widback);
        // Tapping the back layout closes the activity.
        pb.setOnClickListener(view -> finish());
        tv_width_cunit.setText(mUnitName);//c单位显示为传入的单位
        adfragment = findViewById(R.id.widthad);
        ADHelper.getInstance().showBannerAD(this,adfragment);
        // Built before any rates are known, so rows first show whatever values their Unit objects
        // already hold.
        unit_adapter = new unit_adapter(list, this);//进来之前就初始化数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(linearLayoutManager);
        // The adapter is attached here, before any request, so both the cache path and onSuccess
        // can redraw it right away.
        lv_width.setAdapter(unit_adapter);
        //单位转换
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Conversion runs only while the button's label equals this literal.
                if (change.getText().toString().equals("单位转换")) {
                    // A cache hit recomputes the rows from the stored rates with the current
                    // input, and only a miss goes to the network. Once a key is cached, its rates
                    // are reused rather than fetched again.
                    switch (mUnitName) {
                        case "米":
                            if(!requestShared("changdu")) {
                                request();
                            }
                            break;
                        case "平方米":
                            if(!requestShared("pingfang")) {
                                request();
                            }
                            break;
                        case "焦":
                            if(!requestShared("gong")) {
                                request();
                            }
                            break;
                        case "立方米":
                            if(!requestShared("lifang")) {
                                request();
                            }
                            break;
                        case "千克":
                            if(!requestShared("zhongliang")) {
                                request();
                            }
                            break;
                        case "瓦":
                            if(!requestShared("gonglv")) {
                                request();
                            }
                            break;
                        case "巴":
                            if(!requestShared("yaqiang")) {
                                request();
                            }
                            break;
                        case "字节":
                            if(!requestShared("zijie")) {
                                request();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Tool.isDatePass 通过时显示页面置换按钮，否则隐藏
     */
    private void initRedpage() {
        // When the check fails, the button is removed from the layout with GONE and gets no
        // listener.
        if (Tool.isDatePass(this)) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(unit_width.this, redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccess(JSONObject response) {
        // A unit name outside these cases caches nothing, but the rows below are still computed
        // from the response.
        switch (mUnitName){
            case "米":
                // The response is stored as JSON text, which requestShared parses back with new
                // JSONObject.
                sharedUtils.saveString(unit_width.this,"changdu",String.valueOf(response));
                break;
            case "平方米":
                sharedUtils.saveString(unit_width.this,"pingfang",String.valueOf(response));
                break;
            case "立方米":
                sharedUtils.saveString(unit_width.this,"lifang",String.valueOf(response));
                break;
            case "千克":
                sharedUtils.saveString(unit_width.this,"zhongliang",String.valueOf(response));
                break;
            case "焦":
                sharedUtils.saveString(unit_width.this,"gong",String.valueOf(response));
                break;
            case "瓦":
                sharedUtils.saveString(unit_width.this,"gonglv",String.valueOf(response));
                break;
            case "巴":
                sharedUtils.saveString(unit_width.this,"yaqiang",String.valueOf(response));
                break;
            case "字节":
                sharedUtils.saveString(unit_width.this,"zijie",String.valueOf(response));
                break;
        }
        // This is the same rate × input computation as requestShared, but it reads the fresh
        // response instead of the cache. The response stays cached when the field holds no number.
        double est;
        try {
            // The input is read when the reply arrives, not when the button was pressed, so any
            // text typed in between is the amount that gets converted.
            est = Double.parseDouble(unit_width_et.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.getInstance(this).showLongToast("错误的输入,请重新输入");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            try {
                // For example, with input 3 and a rate of 100, the row's value becomes "300.0".
                list.get(i).setValue(String.valueOf(response.getJSONObject(list.get(i).getC_unit()).getDouble("rate") * est));
            } catch (JSONException e) {
                // As on the cache path, a row whose unit or rate is missing from the response
                // keeps its old value.
                e.printStackTrace();
            }
        }
        // The rows are redrawn from the list object that was just updated, the same as the cache
        // path does.
        unit_adapter.setAdapter(list, unit_width.this);
        unit_adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

}
