/*
 * Checks two things the screens depend on. First, how RequestManager sorts each service reply into
 * onSuccess, or into onFail with a code and a message. Second, how incomeDao stores, filters,
 * orders and deletes bookkeeping records, including when it opens a version-3 database file.
 * Replies come from the server that the server method starts once for the class. Listeners run
 * asynchronously and each adds one line to calls. Every check takes its line back with remove(0),
 * so the list is empty again and await can wait for the next reply.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.save;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.example.calculator.Dao.incomeDao;
import com.example.calculator.Dao.paidDao;
import com.example.calculator.entity.cal.entity_cal_weight;
import com.example.calculator.entity.tally.entity_tally_income.income_child;
import com.example.calculator.http.https.OnCal_weightListener;
import com.example.calculator.http.https.OnWeightListener;
import com.example.calculator.http.https.OnWidthListener;
import com.example.calculator.http.https.RequestManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/** The rules the jobs rest on: RequestManager's outcomes and incomeDao's month query. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * await polls this list until it is non-empty, so a check that left its entry here would let
     * the next await return at once.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.start();
    }

    /**
     * Joins the code and the message so one assertion checks both, e.g. code 1 with the network
     * message becomes "fail 1 数据请求失败，请检查当前网络".
     */
    private void fail(int code, String message) {
        calls.add("fail " + code + " " + message);
    }

    @Test
    public void requestOutcomesReachTheListenerByKind() throws Exception {
        RequestManager requests = RequestManager.getInstance();
        // The stand-in serves no /UnitConvert/Length: an HTTP error is a failed request.
        requests.requestWidth(1, new OnWidthListener() {
            public void onSuccess(ResponseBody body) {
                calls.add("width");
            }

            public void onFail(int code, String message) {
                fail(code, message);
            }
        }, "1");
        await(() -> !calls.isEmpty());
        // Code 1 marks the failed HTTP request, while the two no-data cases below arrive with code
        // 0.
        assertEquals("fail 1 数据请求失败，请检查当前网络", calls.remove(0));

        // A BMI answer whose msg is not "ok" has no usable data.
        requests.requestCal_weight("abc", new OnCal_weightListener() {
            public void onSuccess(entity_cal_weight.Result result) {
                calls.add("bmi");
            }

            public void onFail(int code, String message) {
                fail(code, message);
            }
        }, "70", "男");
        await(() -> !calls.isEmpty());
        assertEquals("fail 0 暂无数据", calls.remove(0));

        // A conversion answer without a result object has no usable data.
        OnWeightListener units = new OnWeightListener() {
            public void onSuccess(JSONObject list) {
                calls.add("units " + list.has("千米"));
            }

            public void onFail(int code, String message) {
                fail(code, message);
            }
        };
        // "光年" gets an answer without a result object, so onFail(0, ...) fires. "米" reaches
        // onSuccess with an object keyed by unit name, with "千米" among the keys.
        requests.requestChange("光年", units);
        await(() -> !calls.isEmpty());
        assertEquals("fail 0 暂无数据", calls.remove(0));
        requests.requestChange("米", units);
        await(() -> !calls.isEmpty());
        assertEquals("units true", calls.remove(0));
    }

    @Test
    public void incomeDaoKeepsTheMonthNewestFirstWithBothCategories() {
        incomeDao dao = new incomeDao(RuntimeEnvironment.getApplication());
        // Two January records, one income and one paid, and one February record, all written
        // through the same incomeDao insert.
        save(dao, "2024年01月05日", "工资", "100", "income");
        save(dao, "2024年01月06日", "饮食", "20", "paid");
        save(dao, "2024年02月01日", "理财", "7", "income");

        // The argument matches the leading part of the stored day string: "2024年01月" finds both
        // January days but not February, and the later day 06 comes first.
        List<income_child> january = dao.getChild("2024年01月");
        assertEquals(2, january.size());
        assertEquals("饮食", january.get(0).getKind());
        assertEquals("paid", january.get(0).getCategory());
        assertEquals("2024年01月05日", january.get(1).getTimes());
        assertEquals("income", january.get(1).getCategory());
        // A month with no records gives an empty list, not null.
        assertEquals(0, dao.getChild("2024年03月").size());

        // Records are deleted by their day string. The February record was written through
        // incomeDao, yet paidDao removes it, so both classes reach the same rows. Only 01-06
        // stays.
        dao.delete("2024年01月05日");
        new paidDao(RuntimeEnvironment.getApplication()).delete("2024年02月01日");
        List<income_child> left = dao.getChild("2024年");
        assertEquals(1, left.size());
        assertEquals("2024年01月06日", left.get(0).getTimes());
    }

    @Test
    public void versionThreeBookGainsTheCategoryColumn() {
        // Before incomeDao ever opens it, builds calculator.db at version 3, with a tally_income
        // table that has no category column.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("calculator.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table tally_income(id integer primary key autoincrement,time varchar(100) not null,kind varchar(50)not null, number varchar(50)not null,remark varchar(100))");
        old.setVersion(3);
        old.close();
        // Opening the old file must bring the table up to date: the record saved next reads back
        // with category "income".
        incomeDao dao = new incomeDao(RuntimeEnvironment.getApplication());
        save(dao, "2024年01月05日", "工资", "100", "income");
        assertEquals("income", dao.getChild("2024年").get(0).getCategory());
    }
}
