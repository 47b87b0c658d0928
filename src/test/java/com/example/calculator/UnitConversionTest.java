/*
 * Follows the unit grid into unit_width. The length entry opens it for "米", the rows fill from the
 * server's answer, and the convert button multiplies the typed number by each row's figure. A
 * cached answer stored through sharedUtils under "changdu" is used before the service is asked.
 * The area entry first asks through unitDialog and opens the screen only after confirm. unitPage
 * and shown have package access, so RedPacketTest reaches the same grid through them.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.calculator.control.MyAdDialog.unitDialog;
import com.example.calculator.control.main_nav;
import com.example.calculator.control.unit.unit_width;
import com.example.calculator.launcher.sharedUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class; TestSupport.start returns at once when the server already answers,
        // so the classes share one server.
        TestSupport.start();
    }

    /** The unit grid, main_nav's first page, as a user reaches it. */
    static main_nav unitPage() throws InterruptedException {
        main_nav nav = Robolectric.buildActivity(main_nav.class).setup().get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(0);
        // The always-true condition makes await idle the main looper once, so the pager settles on
        // the page.
        await(() -> true);
        return nav;
    }

    /** The value the list shows for a unit, or null while that row is not shown. */
    static String shown(unit_width screen, String unit) {
        RecyclerView list = screen.findViewById(R.id.lv_width);
        // getChildCount counts only the rows the RecyclerView has attached, so a unit that is not
        // laid out reads as null, which await takes as not yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (unit.equals(text(row.findViewById(R.id.item_chunit)))) {
                return text(row.findViewById(R.id.et_unit_item));
            }
        }
        return null;
    }

    @Test
    public void lengthShowsRateTimesInputAndRecomputesFromTheCache() throws Exception {
        main_nav nav = unitPage();
        nav.findViewById(R.id.width).performClick();
        Intent open = shadowOf(nav).getNextStartedActivity();
        assertEquals(unit_width.class.getName(), open.getComponent().getClassName());
        assertEquals("米", open.getStringExtra("unit"));

        unit_width screen = Robolectric.buildActivity(unit_width.class, open).setup().get();
        assertEquals("长度", text(screen.findViewById(R.id.tv_title)));
        // Before any typing, the rows show the service's figures: "0.001" for 千米 and "10.0" for
        // 分米. await waits for the reply to land.
        await(() -> "0.001".equals(shown(screen, "千米")));
        assertEquals("10.0", shown(screen, "分米"));

        ((EditText) screen.findViewById(R.id.unit_width_et)).setText("2000");
        screen.findViewById(R.id.uwir).performClick();
        await(() -> true);
        // 2000 times the 千米 figure 0.001 gives 2.0.
        assertEquals("2.0", shown(screen, "千米"));

        // The button reads the cached answer under the category's key, not the service.
        sharedUtils.saveString(screen, "changdu", "{\"千米\":{\"rate\":0.5}}");
        screen.findViewById(R.id.uwir).performClick();
        await(() -> true);
        // The cache gives 0.5, so the same 2000 becomes 1000.0, which shows the service was not
        // asked.
        assertEquals("1000.0", shown(screen, "千米"));
    }

    @Test
    public void lengthWithoutANumberWarnsOnTheReplyAndOnConvert() throws Exception {
        main_nav nav = unitPage();
        nav.findViewById(R.id.width).performClick();
        Intent open = shadowOf(nav).getNextStartedActivity();
        unit_width screen = Robolectric.buildActivity(unit_width.class, open).setup().get();
        await(() -> "0.001".equals(shown(screen, "千米")));
        // With nothing cached, convert asks the service; its reply finds the field empty.
        sharedUtils.saveString(screen, "changdu", null);
        ((EditText) screen.findViewById(R.id.unit_width_et)).setText("");
        int before = ShadowToast.shownToastCount();
        screen.findViewById(R.id.uwir).performClick();
        await(() -> ShadowToast.shownToastCount() > before);
        assertEquals("错误的输入,请重新输入", ShadowToast.getTextOfLatestToast());

        // The reply is cached, so the next convert reads the cache and the empty field again.
        screen.findViewById(R.id.uwir).performClick();
        // The second toast is counted without any wait, since this path reads the cache. The rows
        // keep their earlier values.
        assertEquals(before + 2, ShadowToast.shownToastCount());
        assertEquals("0.001", shown(screen, "千米"));
    }

    @Test
    public void entryBehindTheDialogOpensOnlyAfterConfirm() throws Exception {
        main_nav nav = unitPage();
        nav.findViewById(R.id.area).performClick();
        // The area click starts nothing by itself: no activity is queued until the dialog is
        // confirmed.
        assertNull(shadowOf(nav).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof unitDialog);

        ask.findViewById(R.id.unit_ensure).performClick();
        Intent open = shadowOf(nav).getNextStartedActivity();
        // Confirm opens unit_width for "平方米". Java prints the double 0.0001 as "1.0E-4", so that
        // is the text that 公顷 must show.
        assertEquals("平方米", open.getStringExtra("unit"));
        unit_width screen = Robolectric.buildActivity(unit_width.class, open).setup().get();
        await(() -> "1.0E-4".equals(shown(screen, "公顷")));
    }
}
