/*
 * Drives the bookkeeping page, main_nav's fourth pager page, from end to end. Records are added
 * through tally_fragment, read back as day groups with day and month totals, and filtered by the
 * month picked in a DatePickerDialog. Both tests write to the app database, through the real
 * screens or through incomeDao. They then pause and resume main_nav before reading the list.
 * await(() -> true) drains the main looper once after each step.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.save;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import com.example.calculator.Dao.incomeDao;
import com.example.calculator.control.main_nav;
import com.example.calculator.control.tally.tally_fragment;
import com.example.calculator.entity.tally.entity_tally_income.income_child;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TallyTest {
    @Test
    public void savedPaidAndIncomeShowUnderTodayWithDayAndMonthTotals() throws Exception {
        ActivityController<main_nav> home = Robolectric.buildActivity(main_nav.class).setup();
        main_nav nav = home.get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(3);
        // The condition holds at once, so await makes a single idle pass that lets posted work run
        // before the click.
        await(() -> true);
        nav.findViewById(R.id.tally_index_button).performClick();
        Intent add = shadowOf(nav).getNextStartedActivity();
        assertEquals(tally_fragment.class.getName(), add.getComponent().getClassName());

        tally_fragment paid = Robolectric.buildActivity(tally_fragment.class, add).setup().get();
        // A category with no amount is refused: the tip shows and the screen stays open.
        paid.findViewById(R.id.dinner).performClick();
        paid.findViewById(R.id.paid_submit).performClick();
        assertEquals("温馨提示：请输入金额或选中类别", text(paid.findViewById(R.id.paidtip)));
        assertFalse(paid.isFinishing());
        ((EditText) paid.findViewById(R.id.paid_number)).setText("20");
        paid.findViewById(R.id.paid_submit).performClick();
        assertTrue(paid.isFinishing());

        // A second tally_fragment is built from the same intent. Its income views appear only
        // after the tab switch is handled, so await waits until income_submit exists.
        tally_fragment income = Robolectric.buildActivity(tally_fragment.class, add).setup().get();
        income.findViewById(R.id.but_tally_income).performClick();
        await(() -> income.findViewById(R.id.income_submit) != null);
        ((EditText) income.findViewById(R.id.income_number)).setText("500");
        // The first submit gets the two-selection tip. After one click on income_salary, the same
        // submit succeeds and finishes the screen.
        income.findViewById(R.id.income_submit).performClick();
        assertEquals("温馨提示：不能同时选中两个,点击取消", text(income.findViewById(R.id.incometip)));
        income.findViewById(R.id.income_salary).performClick();
        income.findViewById(R.id.income_submit).performClick();
        assertTrue(income.isFinishing());

        // The list is read only after main_nav has been paused and resumed, following the two
        // saves.
        home.pause().resume();
        await(() -> true);
        ExpandableListView list = nav.findViewById(R.id.exlist_bill);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // Both records fall on today, so there is one group. In it the later-saved "工资" comes
        // before "饮食".
        assertEquals(1, days.getGroupCount());
        View today = days.getGroupView(0, true, null, list);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(today.findViewById(R.id.recordtime)));
        assertEquals("工资", ((income_child) days.getChild(0, 0)).getKind());
        assertEquals("饮食", ((income_child) days.getChild(0, 1)).getKind());
        // The day lines carry a two-space lead and a label, while the month fields hold the bare
        // sums. 20 and 500 print as 20.0 and 500.0.
        assertEquals("  收入：500.0", text(today.findViewById(R.id.day_income)));
        assertEquals("  支出：20.0", text(today.findViewById(R.id.day_paid)));
        assertEquals("20.0", text(nav.findViewById(R.id.month_paid)));
        assertEquals("500.0", text(nav.findViewById(R.id.month_income)));

        // Month 0 is January. January 2000 holds no records from this test, so the list empties,
        // the month total drops to 0.0, and the label takes the "yyyy年MM月" form.
        pick(nav, 2000, 0);
        assertEquals("2000年01月", text(nav.findViewById(R.id.datePicker)));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals("0.0", text(nav.findViewById(R.id.month_paid)));
    }

    /**
     * Opens the picker from the datePicker label, sets the year and the 0-based month with day 1,
     * and confirms with the positive button.
     */
    private static void pick(main_nav nav, int year, int month) throws InterruptedException {
        nav.findViewById(R.id.datePicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
    }

    @Test
    public void pickedMonthShowsItsOwnDaysAfterResume() throws Exception {
        // Two records in different months of 2000, saved before main_nav is built.
        incomeDao book = new incomeDao(RuntimeEnvironment.getApplication());
        save(book, "2000年01月05日", "工资", "10", "income");
        save(book, "2000年02月07日", "工资", "30", "income");
        ActivityController<main_nav> home = Robolectric.buildActivity(main_nav.class).setup();
        main_nav nav = home.get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(3);
        await(() -> true);
        ExpandableListView list = nav.findViewById(R.id.exlist_bill);
        // Picking January and then February checks that the last pick, not the first, is the month
        // still shown after the pause and resume.
        pick(nav, 2000, 0);
        pick(nav, 2000, 1);
        home.pause().resume();
        await(() -> true);
        assertEquals("2000年02月", text(nav.findViewById(R.id.datePicker)));
        ExpandableListAdapter days = list.getExpandableListAdapter();
        // Only the 02-07 record remains: one group with one child. The month income is 30.0, not
        // the 40.0 of both records.
        assertEquals(1, days.getGroupCount());
        assertEquals("2000年02月07日", text(days.getGroupView(0, true, null, list).findViewById(R.id.recordtime)));
        assertEquals(1, days.getChildrenCount(0));
        assertEquals("30.0", text(nav.findViewById(R.id.month_income)));
    }
}
