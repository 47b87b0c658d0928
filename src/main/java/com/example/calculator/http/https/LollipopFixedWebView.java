/*
 * Every constructor passes its Context through getFixedContext before the WebView superclass sees
 * it, so the swap happens before super() runs. On API levels outside the targeted range, the
 * caller's context is passed on unchanged.
 */
package com.example.calculator.http.https;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在 Android 5.x (API 21-22) 上，用新的 Configuration 创建的 Context 来构造 WebView。
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Static because it has to be callable inside the super() argument. The range is API 21
     * inclusive to 23 exclusive: on 22, a context with an empty Configuration is returned, while
     * on 23 the original context comes back.
     */
    public static Context getFixedContext(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES
                .M) ? context.createConfigurationContext(new Configuration()) : context;
    }
}
