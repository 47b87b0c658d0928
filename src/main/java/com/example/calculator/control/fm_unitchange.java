/*
 * Lays out the unit-conversion menu and starts a unit_width screen for the chosen quantity,
 * passing "unit" and "title" extras. onViewCreated binds every button with the fragment as the
 * shared click handler. It shows an info ad only on displays taller than 1920 pixels, and shows or
 * hides the red-packet entry according to Tool.isDatePass. Length, volume, weight and storage open
 * at once. Area, power, power rate and pressure first show a unitDialog; only its confirm button
 * leads to a video ad, whose callback fills and starts the Intent.
 */
package com.example.calculator.control;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;
import com.example.calculator.control.MyAdDialog.unitDialog;
import com.example.calculator.control.unit.unit_area;
import com.example.calculator.control.unit.unit_power;
import com.example.calculator.control.unit.unit_powerrate;
import com.example.calculator.control.unit.unit_pressure;
import com.example.calculator.control.unit.unit_width;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

/**
 * All view fields are looked up in initView and stay null until onViewCreated has run.
 */
public class fm_unitchange extends Fragment implements View.OnClickListener {
    private ImageButton but_width, but_area, but_weight, but_volume, but_pressure, but_power, but_powerrate, but_store;
    private FrameLayout adfragment;
    private ImageView redpage;

    WebView mWebview;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView reads every view through getView(), which only returns the layout after
        // onCreateView has returned it, so the lookups cannot move earlier than this callback.
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        but_width =getView().findViewById(R.id.width);
        but_area = getView().findViewById(R.id.area);
        but_weight =getView().findViewById(R.id.weight);
        but_volume =getView().findViewById(R.id.volume);
        but_pressure=getView().findViewById(R.id.pressure);
        but_power =getView().findViewById(R.id.power);
        but_powerrate=getView().findViewById(R.id.powerrate);
        but_store= getView().findViewById(R.id.store);
        redpage=getView().findViewById(R.id.redpage);
        mWebview=getView().findViewById(R.id.webView1);
        adfragment = getView().findViewById(R.id.unitad);

        // 设置监听
        but_width.setOnClickListener(this);
        but_area.setOnClickListener(this);
        but_weight.setOnClickListener(this);
        but_volume.setOnClickListener(this);
        but_pressure.setOnClickListener(this);
        but_power.setOnClickListener(this);
        but_powerrate.setOnClickListener(this);
        but_store.setOnClickListener(this);
        // When Tool.isDatePass is true, initRedpage replaces this listener on redpage with its
        // own.
        redpage.setOnClickListener(this);


        // The height is read in raw pixels and the test is strict: a 1080x2340 display gets the
        // info ad in adfragment, while one exactly 1920 pixels high does not.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // 屏幕足够高时显示信息流广告
        if (metrics.heightPixels > 1920) {
            ADHelper.getInstance().showInfoAD(getActivity(), adfragment, 0);
        }

        initRedpage();

    }

/*
红包入口
*/
    private void initRedpage(){

        // Visibility and the click handler are chosen together, so the entry is only ever shown
        // with the listener that opens redpageUrl.
        if (Tool.isDatePass(getActivity())) {
            redpage.setVisibility(View.VISIBLE);
            redpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), redpageUrl.class);
                    startActivity(intent);
                }
            });
        } else {
            redpage.setVisibility(View.GONE);

        }

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_unitchange,container,false);
    }

    @Override
    public void onClick(View v) {

        // One Intent is made per click; in the dialog cases the lambdas capture this same instance
        // and only fill and start it later, when the ad callback fires.
        Intent intent=new Intent();
        switch (v.getId()){

            case R.id.width://长度单元

                // Every case in this switch targets unit_width; the "unit" and "title" extras
                // alone select which quantity it converts.
                intent.setClass(getActivity(),unit_width.class);
                intent.putExtra("unit","米");
                intent.putExtra("title","长度");
                getActivity().startActivity(intent);

                break;

            case R.id.volume:
                intent.setClass(getActivity(),unit_width.class);
                intent.putExtra("unit","立方米");
                intent.putExtra("title","体积");
                getActivity().startActivity(intent);
            break;

            case R.id.weight://重量单元

                intent.setClass(getActivity(),unit_width.class);
                intent.putExtra("unit","千克");
                intent.putExtra("title","重量");
                getActivity().startActivity(intent);

                break;

            case R.id.power://电功
                // Any dialog button other than unit_ensure ends the flow here, so no ad plays and
                // no screen opens.
                new unitDialog(getContext()).setOnClickListener(v1 -> {
                    if (v1.getId() == R.id.unit_ensure) { //确认按钮


                        ADHelper.getInstance().showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter() {
                            @Override
                            public void afterBtnClickFeature() {
                                // This runs after the video ad, possibly much later, so the
                                // fragment must still be attached for getActivity() to return the
                                // host activity.
                                intent.setClass(getActivity(),unit_width.class);
                                intent.putExtra("unit","焦");
                                intent.putExtra("title","功");
                                getActivity().startActivity(intent);
                            }
                        });


                    }

                }).show();

                break;

            case R.id.powerrate:
                new unitDialog(getContext()).setOnClickListener(v1 -> {
                    if (v1.getId() == R.id.unit_ensure) { //确认按钮


                        ADHelper.getInstance().showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter() {
                            @Override
                            public void afterBtnClickFeature() {
                                intent.setClass(getActivity(),unit_width.class);
                                intent.putExtra("unit","瓦");
                                intent.putExtra("title","功率");
                                getActivity().startActivity(intent);
                            }
                        });


                    }

                }).show();
                break;

            case R.id.store:

                intent.setClass(getActivity(),unit_width.class);
                intent.putExtra("unit","字节");
                intent.putExtra("title","存储单位");
                getActivity().startActivity(intent);
                break;

            case R.id.area:
                new unitDialog(getContext()).setOnClickListener(v1 -> {
                    if (v1.getId() == R.id.unit_ensure) { //确认按钮


                        // Unlike the other dialog cases, area obtains its ADHelper through
                        // createPageFactory with the fragment's context rather than getInstance().
                        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter() {
                            @Override
                            public void afterBtnClickFeature() {
                                intent.setClass(getActivity(),unit_width.class);
                                intent.putExtra("unit","平方米");
                                intent.putExtra("title","面积");
                                getActivity().startActivity(intent);
                            }
                        });


                    }

                }).show();
                break;

            case R.id.pressure:

                new unitDialog(getContext()).setOnClickListener(v1 -> {
                    if (v1.getId() == R.id.unit_ensure) { //确认按钮


                        ADHelper.getInstance().showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter() {
                            @Override
                            public void afterBtnClickFeature() {
                                intent.setClass(getActivity(),unit_width.class);
                                intent.putExtra("unit","巴");
                                intent.putExtra("title","压强");
                                getActivity().startActivity(intent);
                            }
                        });


                    }

                }).show();
                break;


            // Reached only while redpage still has this fragment as its listener, since
            // initRedpage replaces it whenever the entry is shown.
            case R.id.redpage: //红包功能

                intent.setClass(getActivity(),redpageUrl.class);
                getActivity().startActivity(intent);
                break;

        }

    }

/**
 * Same confirm-then-video-ad flow as the switch cases, but the Intent opens unit_pressure and
 * carries no extras.
 */
private void getPressureAd(){
    Intent intent=new Intent();
    new unitDialog(getContext()).setOnClickListener(v1 -> {
        if (v1.getId() == R.id.unit_ensure) { //确认按钮

        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter(){
                @Override
    public void afterBtnClickFeature() {
        intent.setClass(getActivity(),unit_pressure.class);
        getActivity().startActivity(intent);
    }
});
        }

        }).show();
    }

/**
 * Confirm-then-video-ad flow that opens unit_powerrate with an Intent carrying no extras.
 */
private void getPowerrateAd(){
    Intent intent=new Intent();
    new unitDialog(getContext()).setOnClickListener(v1 -> {
        if (v1.getId() == R.id.unit_ensure) { //确认按钮

        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter(){
                @Override
    public void afterBtnClickFeature() {
        intent.setClass(getActivity(), unit_powerrate.class);
        getActivity().startActivity(intent);
    }
});
        }

        }).show();
    }

/**
 * Confirm-then-video-ad flow that opens unit_power, here resolving the class against getContext()
 * rather than getActivity().
 */
private void getPowerAd(){
    Intent intent=new Intent();
    new unitDialog(getContext()).setOnClickListener(v1 -> {
        if (v1.getId() == R.id.unit_ensure) { //确认按钮

        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(), new ADHelper.AfterBtnClickInter(){
                @Override
    public void afterBtnClickFeature() {
        intent.setClass(getContext(), unit_power.class);
        getActivity().startActivity(intent);
    }
});
        }

        }).show();
    }



/**
 * Confirm-then-video-ad flow that opens unit_area with an Intent carrying no extras.
 */
private void getAreaAd(){
    Intent intent=new Intent();
    new unitDialog(getContext()).setOnClickListener(v1 -> {
        if (v1.getId() == R.id.unit_ensure) { //确认按钮
        ADHelper.createPageFactory(getContext()).showVideoAD(getActivity(),new ADHelper.AfterBtnClickInter() {
@Override
public void afterBtnClickFeature() {
        intent.setClass(getActivity(), unit_area.class);
        getActivity().startActivity(intent);
        }
        });
        }

        }).show();
    }

        }
