/*
 * Checks the guide screen: it has three pages, it consumes the back key both down and up without
 * finishing, and start on the last page launches main_nav and finishes the guide.
 */
package com.example.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.example.calculator.control.main_nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Test
    public void threePagesKeysSwallowedAndStartOpensMainScreen() {
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.leadingview);
        assertEquals(3, pages.getAdapter().getCount());

        // true means the guide handled the event itself, so back cannot leave it.
        assertTrue(guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(guide.isFinishing());

        pages.setCurrentItem(2);
        guide.findViewById(R.id.start).performClick();
        // Robolectric records the intent instead of starting it; only its target class is
        // compared.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(main_nav.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
