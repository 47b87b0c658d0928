/*
 * Sets up every screen built on it: onCreate inflates the layout a subclass names, binds
 * ButterKnife views, then runs four overridable hooks in a fixed order: initData, initWidget,
 * initClick, processLogic. The binding made in onCreate is released in onDestroy.
 */
package com.example.calculator.control;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {


    private Toolbar mToolbar;
    private Unbinder mUnbinder;

    /**
     * Layout resource id given to setContentView; each subclass must supply one.
     */
    protected abstract int getContentId();

    /**
     * 初始化一些数据，如Intent数据的获取
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化一些View
     * 初始化一些控件，如RecyclerView的初始化，设置adapter等
     */
    protected void initWidget() {
    }

    /**
     * 一些操作逻辑交给子类实现
     */
    protected void processLogic() {

    }

    /**
     * 初始化 OnClick监听器等等
     */
    protected void initClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(getContentId());
        //绑定黄油刀
        mUnbinder = ButterKnife.bind(this);
        // The hooks run only after binding, so bound view fields are already set when any hook
        // starts.
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is only assigned in onCreate, so it stays null if that never reached the bind
        // call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 跳转Activity,不携带参数
     */
    protected void startActivity(Class<? extends AppCompatActivity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

}
