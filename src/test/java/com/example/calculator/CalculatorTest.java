/*
 * Drives the standard and science pads by key labels and reads the display text after each run.
 * @Before builds a fresh main_nav for every test, so display state never carries between tests;
 * inside a test, C clears the display between cases.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.press;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.calculator.control.main_nav;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The standard and science calculators, fm_cal's first two pages, driven by their keys. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private main_nav nav;

    @Before
    public void open() {
        nav = Robolectric.buildActivity(main_nav.class).setup().get();
    }

    /**
     * press gets the display's parent, so the keys must sit under that same view.
     */
    private View pad(int display) {
        return (View) nav.findViewById(display).getParent();
    }

    @Test
    public void standardKeysEvaluateAndRefuseBadInput() {
        View pad = pad(R.id.sjieguo);
        View display = nav.findViewById(R.id.sjieguo);
        press(pad, "2", "+", "3", "×", "4", "=");
        assertEquals("14.0", text(display));
        press(pad, "C", "1", "2", "3", "Bksp");
        assertEquals("12", text(display));
        // % turns the last number into a fraction, 50 to 0.5, without evaluating the sum.
        press(pad, "C", "2", "0", "0", "+", "5", "0", "%");
        assertEquals("200+0.5", text(display));
        press(pad, "C");
        assertEquals("0", text(display));
        press(pad, "3", "-", "5", "=");
        assertEquals("-2.0", text(display));
        // After =, an operator continues from the result: −2 + 1 = −1.
        press(pad, "+", "1", "=");
        assertEquals("-1.0", text(display));
        // 5000×5000 = 25000000, then +1 gives 25000001, shown without .0.
        press(pad, "C", "5", "0", "0", "0", "×", "5", "0", "0", "0", "=", "+", "1", "=");
        assertEquals("25000001", text(display));

        // Division by zero leaves the expression on the display instead of a result.
        press(pad, "8", "÷", "0", "=");
        assertEquals("8÷0", text(display));
        // An expression that begins with an operator is cleared, and a toast explains why.
        press(pad, "C", "×", "5", "=");
        assertEquals("", text(display));
        assertEquals("首位不能为运算符,请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scienceKeysEvaluateFunctionsAndRefuseBadInput() {
        TabLayout bar = nav.findViewById(R.id.nav_tab_cal);
        // Visits every tab first, then returns to the science page at index 1.
        TestSupport.selectEachTab(bar);
        bar.getTabAt(1).select();
        View pad = pad(R.id.jieguo);
        View display = nav.findViewById(R.id.jieguo);
        press(pad, "sin", "3", "0", "=");
        assertEquals("0.5", text(display));
        press(pad, "C", "DRG", "sin", "3", "0", "=");
        assertEquals("切换到弧度制", ShadowToast.getTextOfLatestToast());
        // After DRG, sin takes 30 as radians; the expected text is Math.sin(30) rounded to nine
        // places.
        assertEquals(String.valueOf(Math.round(Math.sin(30) * 1e9) / 1e9), text(display));
        press(pad, "C", "2", "^", "1", "0", "=");
        assertEquals("1024.0", text(display));
        press(pad, "C", "5", "n!", "=");
        assertEquals("120.0", text(display));
        // A constant after a digit multiplies: 1 + 2×2.718281828... = 6.436563657 at nine places.
        press(pad, "C", "1", "+", "2", "e", "=");
        assertEquals("6.436563657", text(display));
        // 2Π + 1 = 2×3.141592654 + 1 = 7.283185307.
        press(pad, "C", "2", "Π", "+", "1", "=");
        assertEquals("7.283185307", text(display));
        press(pad, "C", "√", "9", "=");
        assertEquals("3.0", text(display));
        press(pad, "C", "2", "×", "(", "√", "9", ")", "=");
        assertEquals("6.0", text(display));
        // log here is base 2: log 8 = 3, and 2 + 3 = 5.
        press(pad, "C", "2", "+", "log", "8", "=");
        assertEquals("5.0", text(display));
        // n! binds before the subtraction: 120 − 100 = 20.
        press(pad, "C", "5", "n!", "-", "1", "0", "0", "=");
        assertEquals("20.0", text(display));
        // q wraps the current number in brackets as a negative.
        press(pad, "C", "5", "q", "+", "3");
        assertEquals("(-5)+3", text(display));
        press(pad, "=");
        assertEquals("-2.0", text(display));
        press(pad, "C", "5", "0", "%");
        assertEquals("0.5", text(display));
        // Bksp removes a whole function name such as sin, not one letter.
        press(pad, "C", "4", "+", "sin", "Bksp");
        assertEquals("4+", text(display));
        press(pad, "C", "(", "%", "Bksp");
        assertEquals("", text(display));

        // log of zero leaves the expression shown, as 8÷0 does on the standard pad.
        press(pad, "C", "log", "0", "=");
        assertEquals("log0", text(display));
        // An unclosed bracket clears the display and brings a toast.
        press(pad, "C", "(", "2", "+", "3", "=");
        assertEquals("", text(display));
        assertEquals("括号不完整,请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fractionsShowUnderACommaLocale() {
        // Germany uses a comma as decimal mark, yet both pads must still show a point.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            press(pad(R.id.sjieguo), "1", "÷", "4", "=");
            assertEquals("0.25", text(nav.findViewById(R.id.sjieguo)));
            ((TabLayout) nav.findViewById(R.id.nav_tab_cal)).getTabAt(1).select();
            press(pad(R.id.jieguo), "1", "÷", "8", "=");
            assertEquals("0.125", text(nav.findViewById(R.id.jieguo)));
        } finally {
            // Restored in finally so the default locale does not leak into later tests in the same
            // JVM.
            Locale.setDefault(before);
        }
    }
}
