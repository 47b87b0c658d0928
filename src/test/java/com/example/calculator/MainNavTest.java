/*
 * Checks main_nav's startup and exit: five tabs, the pager opening on index 2 with the standard
 * display visible, selectEachTab ending on the last page, and the double back press that first
 * toasts, then opens adDialog, whose cancel control closes it while the activity stays.
 */
package com.example.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.control.adDialog;
import com.example.calculator.control.main_nav;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainNavTest {
    @Test
    public void fiveTabsOpenOnCalculatorsAndBackTwiceAsksToExit() {
        // A user who has touched the screen: the window is in touch mode, so no tab holds focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        main_nav nav = Robolectric.buildActivity(main_nav.class).setup().get();
        assertEquals(5, ((TabLayout) nav.findViewById(R.id.nav_tab)).getTabCount());
        // Index 2 is the third tab, whose page holds the standard calculator display checked next.
        assertEquals(2, ((ViewPager) nav.findViewById(R.id.main_pager)).getCurrentItem());
        assertTrue(nav.findViewById(R.id.sjieguo).isShown());
        TestSupport.selectEachTab(nav.findViewById(R.id.nav_tab));
        assertEquals(4, ((ViewPager) nav.findViewById(R.id.main_pager)).getCurrentItem());

        // Keys go through the decor view, as the window delivers them, not straight to the
        // activity.
        View window = nav.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown yet in this test, so getLatestDialog is still null.
        assertNull(ShadowDialog.getLatestDialog());

        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof adDialog);
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_cancle).performClick();
        assertFalse(exit.isShowing());
        // Cancelling closes only the dialog.
        assertFalse(nav.isFinishing());
    }
}
