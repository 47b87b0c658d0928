/*
 * Checks the red-packet entry. From the unit grid and from a conversion screen it opens
 * redpageUrl, which loads Constants.Url_TUIA and finishes on its back control. The entry is hidden
 * on both screens whenever Tool.isDatePass is false. The tests rewrite the shared static
 * Constants.YMD, so restore puts the starting value back after each test and the changed date
 * cannot leak into later tests.
 */
package com.example.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.example.calculator.control.main_nav;
import com.example.calculator.control.unit.unit_width;
import com.example.calculator.http.https.redpageUrl;
import com.example.calculator.launcher.Tool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Read when JUnit builds the test instance, before the test body changes the shared static
     * date.
     */
    private final String ymd = Constants.YMD;

    @After
    public void restore() {
        Constants.YMD = ymd;
    }

    @Test
    public void controlOpensThePageThatLoadsTheRedPacketUrl() throws Exception {
        main_nav nav = UnitConversionTest.unitPage();
        View entry = nav.findViewById(R.id.redpage);
        assertTrue(entry.isShown());
        entry.performClick();
        // getNextStartedActivity hands back the intent the click queued, so its class name shows
        // which screen would open without starting it.
        assertEquals(redpageUrl.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

        unit_width screen = Robolectric.buildActivity(unit_width.class,
                new Intent().putExtra("unit", "米")).setup().get();
        screen.findViewById(R.id.redpage).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(redpageUrl.class.getName(), open.getComponent().getClassName());

        // Building redpageUrl from the very intent the click produced carries over whatever extras
        // the click put on it.
        redpageUrl page = Robolectric.buildActivity(redpageUrl.class, open).setup().get();
        WebView web = page.findViewById(R.id.redpage_web);
        assertEquals(Constants.Url_TUIA, shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.redpage_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void controlIsGoneBeforeTheStartDateAndShownFromThatDay() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        // The start date is set to today: isDatePass counts "on or after" as passed, so the start
        // day itself must already show the entry.
        Constants.YMD = format.format(day.getTime());
        assertTrue(Tool.isDatePass(RuntimeEnvironment.getApplication()));

        // A start date of tomorrow puts today before it, so isDatePass turns false. Both screens,
        // built after the change, must report GONE rather than INVISIBLE, so the entry also takes
        // no layout space.
        day.add(Calendar.DAY_OF_MONTH, 1);
        Constants.YMD = format.format(day.getTime());
        assertFalse(Tool.isDatePass(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, UnitConversionTest.unitPage().findViewById(R.id.redpage).getVisibility());
        unit_width screen = Robolectric.buildActivity(unit_width.class,
                new Intent().putExtra("unit", "米")).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.redpage).getVisibility());
    }
}
