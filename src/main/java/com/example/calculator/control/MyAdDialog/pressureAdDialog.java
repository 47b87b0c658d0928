/*
 * Shows a confirmation dialog with an ad slot, where confirming requests a video ad and its
 * callback opens the unit_pressure screen. onCreate sets the pressuredialog layout, makes the
 * window full width, and calls initView. initView binds the buttons and the pressureada container,
 * shows an ad with size argument 36 and wires the handlers. onCreate then calls the same ADHelper
 * method again on that container with argument 0, and this dialog has no Activity cast.
 */
package com.example.calculator.control.MyAdDialog;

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
import com.example.calculator.R;
import com.example.calculator.control.unit.unit_pressure;

public class pressureAdDialog extends Dialog {

    private Context context;

    private ImageButton but_area,but_weight,but_store
            ,but_power,but_width,but_volume,but_pressure,but_powerrate;

    private View unitView;
    private View excView;

    private Button exit_cancle,exit_ensure;
    private FrameLayout exitad;
    private TextView exittitle;



    public pressureAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pressuredialog);
        // Both flags are set again in initView, which runs next, so the back key closes the dialog
        // and an outside touch does not.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // Runs after initView so exitad is bound. It targets the container already filled with the
        // 36 request.
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad,0);

    }
    private void initView() {
        exittitle = findViewById(R.id.normaltitle);
        exit_cancle = findViewById(R.id.normal_cancle);
        exit_ensure = findViewById(R.id.normal_ensure);
        exitad = findViewById(R.id.pressureada);
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 36);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // The dialog is dismissed immediately after the ad request. unit_pressure is started only
        // when the video ad's callback fires.
        exit_ensure.setOnClickListener(v -> {
            ADHelper.createPageFactory(getContext()).showVideoAD(getOwnerActivity(),() -> {
                        Intent intent = new Intent(getContext(), unit_pressure.class);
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
