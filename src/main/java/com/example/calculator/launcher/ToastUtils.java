/*
 * Shows long toasts through one shared instance created on first use.
 */
package com.example.calculator.launcher;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils instance;
    private Context context;

    /**
     * The one instance, holding the application context of the caller.
     */
    public static ToastUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtils();
        }
        // Replaced on every call, so the latest caller's application context is used; that context
        // outlives any activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showLongToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
