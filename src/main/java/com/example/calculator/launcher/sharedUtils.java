/*
 * Reads and writes strings in one private preferences file named calculator.
 */
package com.example.calculator.launcher;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences file.
 */
public class sharedUtils {
    private static final String FILE_NAME = "calculator";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
