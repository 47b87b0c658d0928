/*
 * Shows a full-width dialog displaying the contents of the yhxy.txt asset, with a single button
 * that closes it. initView binds the button and text view, wires the button, and then fills the
 * text through the static readAssetsTxt. That method returns either the decoded file or a fixed
 * error message.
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

public class proAdDialog extends Dialog {
    private Context context;
    private Button exit_cancle, exit_ensure;
    private String mcontent;
    private AlignTextView ysxy;

    public proAdDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmcon_pro);
        this.setCanceledOnTouchOutside(true);
        // Overridden by initView, which runs after this and leaves the dialog cancelable by back
        // key but not by outside touch.
        this.setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.tr)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();

    }

    private void initView() {

        exit_ensure = findViewById(R.id.pro_ensure);
        ysxy = findViewById(R.id.yhxy);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        exit_ensure.setOnClickListener(v -> {
            dismiss();
        });


        // Loaded synchronously on the calling thread. On failure the fallback message is shown in
        // place of the text.
        mcontent = readAssetsTxt(context, "yhxy.txt");
        ysxy.setText(mcontent);
    }

    /**
     * Allocates available() bytes, reads them in one call and decodes them as UTF-8 after closing
     * the stream. Any exception is caught and logged with tag txt, and the error string after the
     * try block is returned.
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
            Log.e("txt", "e0---" + e);

        }
        return "读取错误，请检查文件名";
    }
}
