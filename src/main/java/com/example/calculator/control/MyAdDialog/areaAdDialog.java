/*
 * Shows a confirmation dialog with an information-flow ad, and on confirm plays a video ad whose
 * completion callback opens the unit_area screen. The constructor only stores the context.
 * onCreate inflates the layout, stretches the window to full width, and calls initView to bind the
 * buttons and wire their listeners. It then requests a second ad into the same container. The
 * context must be an Activity, because onCreate casts it for that request.
 */
package com.example.calculator.control.MyAdDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.InformationFlowHelper;
import com.example.calculator.R;
import com.example.calculator.control.unit.unit_area;

public class areaAdDialog extends Dialog {

    private Context context;

    private ImageButton but_area,but_weight,but_store
            ,but_power,but_width,but_volume,but_pressure,but_powerrate;

    private View unitView;
    private View excView;

    private Button exit_cancle,exit_ensure;
    private FrameLayout exitad;
    private TextView exittitle;



    public areaAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normaldialog);
        // These two flags are set again, with the opposite values, by initView, which runs later.
        // The dialog therefore ends up closable by the back key but not by a touch outside.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Runs after initView, so exitad is already bound. A context that is not an Activity
        // throws ClassCastException at the cast.
        InformationFlowHelper.create(context).showInfoAd(exitad, 0, (Activity) context);

    }
    private void initView() {
        exittitle = findViewById(R.id.normaltitle);
        exit_cancle = findViewById(R.id.normal_cancle);
        exit_ensure = findViewById(R.id.normal_ensure);
        exitad = findViewById(R.id.normalad);
        // Fills the exitad container from the layout's normalad view; the other ad request in
        // onCreate targets the same container.
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 80);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // dismiss runs as soon as the video ad is requested, not when it ends. The unit_area
        // screen is therefore started from the callback after the dialog is already closed, using
        // the dialog's context.
        exit_ensure.setOnClickListener(v -> {
            ADHelper.createPageFactory(getContext()).showVideoAD(getOwnerActivity(),() -> {
                        Intent intent = new Intent(getContext(), unit_area.class);
                        getContext().startActivity(intent);
                    }
            );
            dismiss();
        });

        exit_cancle.setOnClickListener(v -> {
            dismiss();
        });
    }



}
