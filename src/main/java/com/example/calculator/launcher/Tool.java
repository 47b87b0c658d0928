package com.example.calculator.launcher;

import android.content.Context;

import com.example.calculator.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {
    /**
     * True when today is on or after Constants.YMD (dd/MM/yyyy), the day the ads and the red
     * packet start; false before it, or when that date cannot be read.
     */
    public static boolean isDatePass(Context context) {
        try {
            Date start = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(Constants.YMD);
            return !new Date().before(start);
        } catch (ParseException e) {
            return false;
        }
    }
}
