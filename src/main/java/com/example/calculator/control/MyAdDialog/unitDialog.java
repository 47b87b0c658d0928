/*
 * A confirmation dialog with a title, two buttons and an ad slot; both buttons close it and then
 * notify one optional listener. Unlike the other dialogs here, it uses the default dialog theme,
 * and all window settings are applied in initView during onCreate. Callers create it, may chain
 * setOnClickListener, and show it.
 */
package com.example.calculator.control.MyAdDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.example.calculator.R;

public class unitDialog extends Dialog {

    private Context context;

    private String str;
    private String strContent;

    private Button cancel, ensure;
    private String btnName;
    private String no;
    private View.OnClickListener mClickListener;
    private TextView exctitle;
    private FrameLayout exitad;

    public unitDialog(Context context, String btnName, String strContent) {
        super(context);
        this.context = context;
        this.strContent = strContent;
    }

    public unitDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Chainable. The single listener gets the clicked button as its View, and null means a click
     * only dismisses.
     */
    public unitDialog setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unitdialog);
        initView();
    }

    private void initView() {
        exctitle = findViewById(R.id.exctitle);
        cancel = findViewById(R.id.unit_cancle);
        ensure = findViewById(R.id.unit_ensure);
        // setCancelable(false) comes last, so the back key does not close this dialog and only the
        // buttons do.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        // Window changes are made here, after setContentView, and give the dialog full width with
        // wrapped height.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dismisses first, then calls the listener, so the listener runs with the dialog already
        // closed.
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
        exitad = findViewById(R.id.unitad);
        // Requests an ad into the unitad container with size argument 30, after the container is
        // found.
        ADHelper.getInstance().showInfoAD(getOwnerActivity(), exitad, 30);
    }
}
