/*
 * Shows a titleless two-button dialog whose text, when given, replaces the layout's own text. Two
 * link views open privateDialog and proAdDialog. Both buttons first dismiss the dialog and then
 * pass the pressed button to the single listener registered through setOnClickListener, so a
 * caller tells confirm from cancel by view id. showDialog shows the dialog and then resizes its
 * window relative to the display.
 */
package com.example.calculator.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.calculator.R;
import com.example.calculator.control.MyAdDialog.privateDialog;
import com.example.calculator.control.MyAdDialog.proAdDialog;

public class myDialog extends Dialog {

    private Context context;
    private String strContent;
    private TextView dia_content;
    private Button cancel,ensure;
    private TextView yinsi,yonghu;
    private View.OnClickListener mClickListener; //记录监听事件的全局变量
    private String text,number,btnName;


    public myDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
    }

    /**
     * Only strContent is kept for initView; the name argument is not stored.
     */
    public myDialog(Context context, String name , String strContent) {
        super(context, R.style.MyDialog);
        this.context =context;
        this.strContent = strContent;

    }

    //记录监听
    public myDialog setOnClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.mydialog);

        initView();

    }

    private void initView() {
        dia_content = findViewById(R.id.dia_content);
        // Without a content string the layout's text stays.
        if (strContent != null) {
            dia_content.setText(strContent);
        }
        cancel =findViewById(R.id.cancel);
        ensure =findViewById(R.id.ensure);
        yinsi=findViewById(R.id.yinsi);
        yonghu=findViewById(R.id.yonghu);

        // LinkMovementMethod makes any link spans in these texts respond to taps, in addition to
        // the click listeners set below.
        yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        yonghu.setMovementMethod(LinkMovementMethod.getInstance());

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new privateDialog(myDialog.this.getContext()).show();
            }
        });
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new proAdDialog(myDialog.this.getContext()).show();

            }
        });
        // Outside taps are ignored, but the back key still cancels; cancelling that way does not
        // reach mClickListener.
        setCanceledOnTouchOutside(false);
        setCancelable(true);//实现返回键取消dialog
        // The dialog is dismissed before the callback runs, so a listener that opens another
        // dialog shows it on its own.
        ensure.setOnClickListener(v -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(ensure);
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.onClick(cancel);
            }
        });

    }

    public void showDialog(Context context){
        // show() comes first because the window content is created on the first show; the size is
        // then set to 96% by 70% of the display, e.g. a width of 1080 gives 1036 after truncation.
        this.show();
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.96);
        params.height= (int)(display.getHeight()*0.7);
        getWindow().setAttributes(params);

    }

}
