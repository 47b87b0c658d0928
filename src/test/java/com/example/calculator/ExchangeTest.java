/*
 * Exercises the exchange tab against the served rates: each currency row first shows 100 yuan
 * converted, clicking a row selects that currency and asks for a new amount, and calculating
 * through the confirmation dialog converts the entered amount across the rows. An empty amount
 * sets the selected row to zero and repeats the request for an amount.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.control.MyAdDialog.excAdDialog;
import com.example.calculator.control.main_nav;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 1000dp of height lets all six rows lay out at once, which the child-count wait and
 * findViewHolderForAdapterPosition both need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ExchangeTest {
    private static final String[] CURRENCIES = {"人民币", "美元", "澳大利亚元", "英镑", "日元", "加拿大元"};
    /** The stand-in's middle rates of those currencies, in yuan per 100. */
    private static final double[] RATES = {100, 711.20, 468.75, 903.45, 4.7312, 515.30};

    /**
     * Fails with a NullPointerException when the row is not laid out, since no view holder exists
     * for it.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static double amount(RecyclerView rows, int position) {
        return Double.parseDouble(text(row(rows, position).findViewById(R.id.item_exc_et)));
    }

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.start();
    }

    @Test
    public void rowsConvertTheAmountAndCalculateAsksAgain() throws Exception {
        main_nav nav = Robolectric.buildActivity(main_nav.class).setup().get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(1);
        RecyclerView rows = nav.findViewById(R.id.lv_ex);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 6);
        for (int i = 0; i < CURRENCIES.length; i++) {
            assertEquals(CURRENCIES[i], text(row(rows, i).findViewById(R.id.item_currency)));
            // Each row shows what 100 yuan buys: for the dollar, 100 / 711.20 × 100 ≈ 14.06; for
            // yuan itself, 100.
            assertEquals(100 / RATES[i] * 100, amount(rows, i), 1e-9);
        }

        row(rows, 1).performClick();
        assertEquals("  美 国", text(nav.findViewById(R.id.country_name)));
        assertEquals("美元", text(nav.findViewById(R.id.currency)));
        assertEquals("请重新输入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) nav.findViewById(R.id.exc_et)).setText("10");
        nav.findViewById(R.id.execal).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof excAdDialog);
        ask.findViewById(R.id.exc_ensure).performClick();
        // 10 dollars at 711.20 yuan per 100 is 71.12 yuan.
        await(() -> Math.abs(amount(rows, 0) - 71.12) < 1e-9);
        assertEquals(10, amount(rows, 1), 1e-9);
        // Cross rate through yuan: 71.12 yuan at 9.0345 yuan per pound is about 7.87 pounds.
        assertEquals(10 * 711.20 / 903.45, amount(rows, 3), 1e-9);

        ((EditText) nav.findViewById(R.id.exc_et)).setText("");
        nav.findViewById(R.id.execal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exc_ensure).performClick();
        await(() -> amount(rows, 1) == 0);
        assertEquals("请重新输入金额", ShadowToast.getTextOfLatestToast());
    }
}
