/*
 * Shows a three-page onboarding screen in a ViewPager and blocks every key while it is visible.
 * The pages are inflated from three layouts and handed to vp_adapter in order. Only the start
 * button on the third page leaves, by opening main_nav and finishing this activity.
 */
package com.example.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.adpter.vp_adapter;
import com.example.calculator.control.main_nav;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
private ViewPager leadingview;//页面的vp
private View view1,view2,view3;
private TextView start;//开始按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        leadingview=findViewById(R.id.leadingview);
        LayoutInflater inflater=getLayoutInflater();
        // Inflating with a null parent drops each layout's root layout params; the ViewPager
        // supplies its own.
        view1=inflater.inflate(R.layout.leaded1,null);
        view2=inflater.inflate(R.layout.leaded2,null);
        view3=inflater.inflate(R.layout.leaded3,null);
        //实例化page3中的控键
        start=view3.findViewById(R.id.start);
        //创建数据源
        List<View> list=new ArrayList<>();
        list.add(view1);
        list.add(view2);
        list.add(view3);
        //创建适配器对象
        vp_adapter vp_adapter=new vp_adapter(list);
        leadingview.setAdapter(vp_adapter);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, main_nav.class);
                startActivity(intent);
                // finish removes the onboarding screen from the back stack, so pressing back in
                // main_nav does not return here.
                finish();
            }
        });
    }

    // 引导页屏蔽所有按键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling super consumes every key event, back included. Key events
        // therefore never reach the views or onKeyDown by the usual dispatch path.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
