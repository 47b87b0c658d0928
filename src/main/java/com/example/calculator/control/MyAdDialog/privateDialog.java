/*
 * Shows a full-width dialog whose text is read from the ysxy.txt asset, with one button that
 * closes it. initView loads the asset through readAssetsTxt, puts the result in an AlignTextView,
 * and wires the button. readAssetsTxt is static and is also usable without a dialog instance.
 */
package com.example.calculator.control.MyAdDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.calculator.R;

import java.io.InputStream;

import me.codeboy.android.aligntextview.AlignTextView;

public class privateDialog extends Dialog {
    private Context context;
    private Button exit_cancle, exit_ensure;
    public static final String ENCODING = "UTF-8";
    private String mcontent;
    private AlignTextView ysxy;

    public privateDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmcon_private);
        this.setCanceledOnTouchOutside(true);
        // initView later switches these to cancelable by back key and not by outside touch.
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();

    }
    private void initView() {
        exit_ensure = findViewById(R.id.pri_ensure);
        ysxy = findViewById(R.id.ysxy);
        // Reads the asset on the calling thread while the dialog is being created, so a large file
        // delays showing it.
        mcontent = readAssetsTxt(context,"ysxy.txt");
        ysxy.setText(mcontent);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        exit_ensure.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Sizes the buffer from available(), reads once, closes the stream and decodes the bytes as
     * UTF-8. Any exception, for example a missing file name, is logged and the method returns a
     * fixed error message instead of throwing, so the text view always gets a string.
     */
    public static String readAssetsTxt(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "utf-8");
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("txt","e0---"+e);

        }
        return "读取错误，请检查文件名";
    }
}
