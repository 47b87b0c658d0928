/*
 * Builds an exit-confirmation dialog that shows an info ad and offers two buttons: confirm ends
 * the process with System.exit(0), cancel only dismisses the dialog. onCreate sets the exitdialog
 * layout, a window background from R.color.tr and a full-width, content-height window, then calls
 * initView last, which binds the views, loads the ad and wires the buttons.
 */
package com.example.calculator.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;

public class adDialog extends Dialog {
    private TextView exittitle;
    private Button exit_cancle;
    private Button exit_ensure;
    private FrameLayout exitad;

    private Context context;
    public adDialog(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exitdialog);
        /**
         * 点击Dialog以外的区域时dismiss
         */
        this.setCanceledOnTouchOutside(true);
        /**
         * 点击返回键的时候，不会dismiss
         */
        this.setCancelable(false);
        //设置dialog背景
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        //设置窗口大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }
    private void initView(){
        exittitle = findViewById(R.id.exittitle);
        exit_cancle = findViewById(R.id.exit_cancle);
        exit_ensure = findViewById(R.id.exit_ensure);
        exitad = findViewById(R.id.exitad);


        // Fills the exitad frame with an info ad, using the dialog's owner activity and 30 as the
        // last argument.
        ADHelper.getInstance().showInfoAD(getOwnerActivity(),exitad,30);

        // initView runs after the setup calls in onCreate, so these two calls win: touching
        // outside no longer dismisses, while the back key does.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        // Confirm stops the whole process at once, not just this dialog or its activity.
        exit_ensure.setOnClickListener(v -> System.exit(0));
        exit_cancle.setOnClickListener(v -> adDialog.this.dismiss());
    }
}
