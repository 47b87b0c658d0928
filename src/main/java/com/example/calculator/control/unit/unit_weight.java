/*
 * Sets up a screen that sends a change request through the RequestManager singleton when it is
 * created, with this activity as the listener, and builds its list only when a reply arrives.
 * onCreate finds the views, shows a banner ad and the conditional page button, then sends the
 * first request. In onSuccess the RecyclerView gets its adapter and layout manager, and the
 * convert button and list items get their click handlers. Until a first success, the list has no
 * adapter and pressing the button does nothing. Each later press sends another request with the
 * field's text.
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
import com.example.calculator.adpter.onClickListener_rv;
import com.example.calculator.adpter.unit_we_adapter;
import com.example.calculator.http.https.OnWeightListener;
import com.example.calculator.http.https.RequestManager;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import org.json.JSONObject;

import java.util.ArrayList;

public class unit_weight extends AppCompatActivity implements OnWeightListener {
    private EditText unit_width_et;
    private TextView tv_width_cunit, tv_width_eunit;
    private RecyclerView lv_width;
    private Button change;
    private LinearLayout pb;
    private unit_we_adapter unit_adapter;
    private FrameLayout adfragment;
    private Button redpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight);
        initView();
        // Sends the first request with the fixed string "1". Its reply reaches onSuccess, which is
        // the only place the adapter and the button handler are installed.
        request(2,"1");
    }


    private void request(int i, String s) {
        // The string becomes the request key and this activity the listener, so the result comes
        // back through onSuccess or onFail.
        RequestManager.getInstance().requestChange(s,unit_weight.this);

    }


    private void initView() {
        change = findViewById(R.id.uwr);
        redpage = findViewById(R.id.redpage);
        // This must run after redpage is looked up, because initRedpage changes that button's
        // visibility.
        initRedpage();
        unit_width_et = findViewById(R.id.unit_width_et);
        tv_width_cunit = findViewById(R.id.tv_width_cunit);
        tv_width_eunit = findViewById(R.id.tv_width_eunit);
        lv_width = findViewById(R.id.lv_width);
        pb = findViewById(R.id.wback);
        // The back control is a LinearLayout rather than a button, and tapping it closes this
        // activity.
        pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adfragment = findViewById(R.id.weightad);
        // The banner ad is placed inside the weightad frame.
        ADHelper.getInstance().showBannerAD(this,adfragment);
    }


    /**
     * Tool.isDatePass 通过时显示页面置换按钮，否则隐藏
     */
    private void initRedpage() {
        // When the check fails, the button is removed from the layout with GONE and never gets a
        // click listener.
        if (Tool.isDatePass(this)) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(unit_weight.this, redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);
        }
    }

    /**
     * The response itself is not read. A success only attaches an empty list and wires up the
     * button and item listeners.
     */
    @Override
    public void onSuccess(JSONObject response) {
        // Every success, including those from later button presses, builds a fresh empty adapter
        // and a new layout manager, so the list goes back to no rows each time.
        unit_adapter = new unit_we_adapter(new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_width.setLayoutManager(linearLayoutManager);
        lv_width.setAdapter(unit_adapter);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only while the button's label equals this exact literal, so
                // changing that label in the layout or at runtime stops conversion.
                if (change.getText().toString().equals("单位转换")) {
                    String est = unit_width_et.getText().toString();
                    // The field's text is sent as is, with no number check, so an empty field
                    // sends an empty string.
                    request(2,est);
                }
            }
        });

        unit_adapter.setOnClickListener_rv(new onClickListener_rv() {
            @Override
            public void onItemClick(View view, int postion) {
                String Est = unit_width_et.getText().toString();//获得EditText的值
            }
        });

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {

    }

}
