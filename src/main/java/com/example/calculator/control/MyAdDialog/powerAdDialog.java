/*
 * Shows a confirmation dialog with an ad slot; confirming requests a video ad whose completion
 * callback opens the unit_power screen. onCreate loads the powerdialog layout, makes the window
 * full width with wrapped height, and runs initView. initView binds the buttons and the powerada
 * container, requests one ad and sets the click handlers. After that, onCreate casts the context
 * to Activity for a second ad request into the same container, so a non-Activity context fails
 * there.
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
import com.example.calculator.control.unit.unit_power;

public class powerAdDialog extends Dialog {

    private Context context;

    private ImageButton but_area,but_weight,but_store
            ,but_power,but_width,but_volume,but_pressure,but_powerrate;

    private View unitView;
    private View excView;

    private Button exit_cancle,exit_ensure;
    private FrameLayout exitad;
    private TextView exittitle;



    public powerAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powerdialog);
        // initView, called below, resets both flags. The final state is back key closes the dialog
        // and an outside touch does not.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Depends on initView having bound exitad first; the cast throws ClassCastException for a
        // context that is not an Activity.
        InformationFlowHelper.create(context).showInfoAd(exitad, 0, (Activity) context);

    }
    private void initView() {
        exittitle = findViewById(R.id.normaltitle);
        exit_cancle = findViewById(R.id.normal_cancle);
        exit_ensure = findViewById(R.id.normal_ensure);
        exitad = findViewById(R.id.powerada);
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 80);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // The dialog closes right after the video ad is requested. The unit_power activity is
        // launched later, from the callback, through the dialog's context.
        exit_ensure.setOnClickListener(v -> {
            ADHelper.createPageFactory(getContext()).showVideoAD(getOwnerActivity(),() -> {
                        Intent intent = new Intent(getContext(), unit_power.class);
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
