package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import com.example.calculator.Dao.incomeDao;
import com.example.calculator.Dao.paidDao;
import com.example.calculator.control.main_nav;
import com.example.calculator.control.tally.tally_fragment;
import com.example.calculator.entity.tally.entity_tally_income;
import com.example.calculator.entity.tally.entity_tally_income.income_child;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TallyTest {
    @Test
    public void savedPaidAndIncomeShowUnderTodayWithDayAndMonthTotals() throws Exception {
        ActivityController<main_nav> home = Robolectric.buildActivity(main_nav.class).setup();
        main_nav nav = home.get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(3);
        await(() -> true);
        nav.findViewById(R.id.tally_index_button).performClick();
        Intent add = shadowOf(nav).getNextStartedActivity();
        assertEquals(tally_fragment.class.getName(), add.getComponent().getClassName());

        tally_fragment paid = Robolectric.buildActivity(tally_fragment.class, add).setup().get();
        paid.findViewById(R.id.dinner).performClick();
        paid.findViewById(R.id.paid_submit).performClick();
        assertEquals("温馨提示：请输入金额或选中类别", text(paid.findViewById(R.id.paidtip)));
        assertFalse(paid.isFinishing());
        ((EditText) paid.findViewById(R.id.paid_number)).setText("20");
        paid.findViewById(R.id.paid_submit).performClick();
        assertTrue(paid.isFinishing());

        tally_fragment income = Robolectric.buildActivity(tally_fragment.class, add).setup().get();
        income.findViewById(R.id.but_tally_income).performClick();
        await(() -> income.findViewById(R.id.income_submit) != null);
        ((EditText) income.findViewById(R.id.income_number)).setText("500");
        income.findViewById(R.id.income_submit).performClick();
        assertEquals("温馨提示：不能同时选中两个,点击取消", text(income.findViewById(R.id.incometip)));
        income.findViewById(R.id.income_salary).performClick();
        income.findViewById(R.id.income_submit).performClick();
        assertTrue(income.isFinishing());

        home.pause().resume();
        await(() -> true);
        ExpandableListView list = nav.findViewById(R.id.exlist_bill);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        assertEquals(1, days.getGroupCount());
        View today = days.getGroupView(0, true, null, list);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(today.findViewById(R.id.recordtime)));
        assertEquals("工资", ((income_child) days.getChild(0, 0)).getKind());
        assertEquals("饮食", ((income_child) days.getChild(0, 1)).getKind());
        assertEquals("  收入：500.0", text(today.findViewById(R.id.day_income)));
        assertEquals("  支出：20.0", text(today.findViewById(R.id.day_paid)));
        assertEquals("20.0", text(nav.findViewById(R.id.month_paid)));
        assertEquals("500.0", text(nav.findViewById(R.id.month_income)));

        pick(nav, 2000, 0);
        assertEquals("2000年01月", text(nav.findViewById(R.id.datePicker)));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals("0.0", text(nav.findViewById(R.id.month_paid)));
    }

    private static void pick(main_nav nav, int year, int month) throws InterruptedException {
        nav.findViewById(R.id.datePicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
    }

    private static void save(incomeDao book, String day, String number) {
        entity_tally_income entry = new entity_tally_income();
        entry.setTime(day);
        book.insert(entry, new income_child(day, "工资", number, "", "income"));
    }

    @Test
    public void pickedMonthShowsItsOwnDaysAfterResumeAndDeleteTakesOneDay() throws Exception {
        incomeDao book = new incomeDao(RuntimeEnvironment.getApplication());
        save(book, "2000年01月05日", "10");
        save(book, "2000年02月07日", "30");
        save(book, "2000年03月03日", "5");
        ActivityController<main_nav> home = Robolectric.buildActivity(main_nav.class).setup();
        main_nav nav = home.get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(3);
        await(() -> true);
        ExpandableListView list = nav.findViewById(R.id.exlist_bill);
        pick(nav, 2000, 0);
        pick(nav, 2000, 1);
        home.pause().resume();
        await(() -> true);
        assertEquals("2000年02月", text(nav.findViewById(R.id.datePicker)));
        ExpandableListAdapter days = list.getExpandableListAdapter();
        assertEquals(1, days.getGroupCount());
        assertEquals("2000年02月07日", text(days.getGroupView(0, true, null, list).findViewById(R.id.recordtime)));
        assertEquals(1, days.getChildrenCount(0));
        assertEquals("30.0", text(nav.findViewById(R.id.month_income)));

        book.delete("2000年01月05日");
        new paidDao(RuntimeEnvironment.getApplication()).delete("2000年03月03日");
        List<income_child> left = book.getChild("2000年");
        assertEquals(1, left.size());
        assertEquals("2000年02月07日", left.get(0).getTimes());
    }

    @Test
    public void versionThreeBookGainsTheCategoryColumn() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("calculator.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table tally_income(id integer primary key autoincrement,time varchar(100) not null,kind varchar(50)not null, number varchar(50)not null,remark varchar(100))");
        old.setVersion(3);
        old.close();
        incomeDao book = new incomeDao(RuntimeEnvironment.getApplication());
        save(book, "2000年01月05日", "10");
        assertEquals("income", book.getChild("2000年").get(0).getCategory());
    }
}
