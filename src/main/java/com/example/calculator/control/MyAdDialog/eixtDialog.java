/*
 * An exit confirmation dialog with an ad slot, in which both buttons close the dialog and then
 * report to one optional listener. Callers construct it, may attach the listener through
 * setOnClickListener, and open it with showDialog. showDialog shows the window first and then
 * resizes it to a fixed share of the screen.
 */
package com.example.calculator.control.MyAdDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;

public class eixtDialog extends Dialog {

    private Context context;

    private String str;
    private String strContent;

    private Button cancel, ensure;
    private String btnName;
    private String no;
    private View.OnClickListener mClickListener;
    private TextView exctitle;
    private FrameLayout exitad;

    public eixtDialog(Context context, String btnName, String strContent) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.strContent = strContent;
    }

    public eixtDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Returns this so the call can be chained before showDialog. The same listener receives both
     * buttons, told apart by the View passed in. With no listener set, a click only closes the
     * dialog.
     */
    public eixtDialog setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window's decor is fixed once content is set
        // and a later feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exitdialog);
        initView();


    }

    private void initView() {
        cancel = findViewById(R.id.exit_cancle);
        ensure = findViewById(R.id.exit_ensure);
        // The back key closes the dialog; a touch outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // The dialog is dismissed before the callback, so the listener runs with the dialog
        // already closed.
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
        exitad = findViewById(R.id.exitad);
        // The ad is placed into the exitad container found just above, so this line must stay
        // after that lookup.
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 36);
    }

    /**
     * show() comes first so that onCreate has run and the window exists before its attributes
     * change. On a 1080 by 1920 display the window becomes 1036 by 1344 pixels: 0.96 times 1080 is
     * 1036.8, and the int cast truncates it. The context argument only supplies the WindowManager.
     */
    public void showDialog(Context context) {
        this.show();
        // 以下代码处理dialog窗口的宽、高
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        double width = display.getWidth();
        lp.width = (int) (0.96 * width); // 设置宽度
        double height = display.getHeight();
        lp.height = (int) (height * 0.7); // 设置高度
        this.getWindow().setAttributes(lp);
    }
}
