/*
 * A dialog with a title, two buttons and an ad slot, in which either button closes the dialog and
 * then forwards the click to one optional listener. It is used by constructing it, optionally
 * chaining setOnClickListener, and calling showDialog. showDialog shows the window and then
 * resizes it to 96 percent of the display width and 70 percent of its height.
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

public class excAdDialog extends Dialog {

    private Context context;

    private String str;
    private String strContent;

    private Button cancel, ensure;
    private String btnName;
    private String no;
    private View.OnClickListener mClickListener;
    private TextView exctitle;
    private FrameLayout exitad;

    public excAdDialog(Context context, String btnName, String strContent) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.strContent = strContent;
    }

    public excAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Returns this for chaining. Both buttons call this one listener with themselves as the View,
     * so the caller must compare the View to know which was pressed. A null listener leaves only
     * the dismiss.
     */
    public excAdDialog setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed before setContentView, since a window feature cannot be requested once content is
        // installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.excdialog);
        initView();

    }

    private void initView() {
        exctitle = findViewById(R.id.exctitle);
        cancel = findViewById(R.id.exc_cancle);
        ensure = findViewById(R.id.exc_ensure);
        // Leaves the dialog closable by the back key but not by a touch outside it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        // dismiss runs first, so the listener always sees a closed dialog, whichever button fired.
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
        // The ad container comes from the excada view of the excdialog layout, and the ad request
        // must follow this lookup.
        exitad = findViewById(R.id.excada);
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 36);
    }

    /**
     * show() must precede the resize, because it triggers onCreate and creates the window whose
     * attributes are then edited. For example, a 720 by 1280 display yields 691 by 896 pixels,
     * from 691.2 and 896.0 truncated by the int cast.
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
