/*
 * Shows a confirmation dialog with an ad slot; on confirm it plays a video ad whose completion
 * callback opens the unit_powerrate screen. onCreate sets the powerratedialog layout, widens the
 * window to the full screen width, and then calls initView. initView binds the buttons and the
 * powerrateada container, loads one ad and installs the handlers. onCreate finally casts the
 * context to Activity for a second ad request into that container, so it must be built with an
 * Activity.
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
import com.example.calculator.control.unit.unit_powerrate;

public class powerrateAdDialog extends Dialog {

    private Context context;

    private ImageButton but_area,but_weight,but_store
            ,but_power,but_width,but_volume,but_pressure,but_powerrate;

    private View unitView;
    private View excView;

    private Button exit_cancle,exit_ensure;
    private FrameLayout exitad;
    private TextView exittitle;



    public powerrateAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powerratedialog);
        // initView runs after this and sets both flags the other way, leaving back-key closing on
        // and outside-touch closing off.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Must stay after initView, which assigns exitad. The Activity cast throws
        // ClassCastException for any other context.
        InformationFlowHelper.create(context).showInfoAd(exitad, 0, (Activity) context);

    }
    private void initView() {
        exittitle = findViewById(R.id.normaltitle);
        exit_cancle = findViewById(R.id.normal_cancle);
        exit_ensure = findViewById(R.id.normal_ensure);
        exitad = findViewById(R.id.powerrateada);
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 36);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // dismiss is not tied to the ad finishing. The dialog closes at once, and the
        // unit_powerrate screen opens from the callback afterwards.
        exit_ensure.setOnClickListener(v -> {
            ADHelper.createPageFactory(getContext()).showVideoAD(getOwnerActivity(),() -> {
                        Intent intent = new Intent(getContext(), unit_powerrate.class);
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
