package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.calculator.Dao.incomeDao;
import com.example.calculator.entity.cal.entity_cal_weight;
import com.example.calculator.entity.tally.entity_tally_income;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/** The rules the jobs rest on: RequestManager's outcomes and incomeDao's month query. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.start();
    }

    private void fail(int code, String message) {
        calls.add("fail " + code + " " + message);
    }

    @Test
    public void requestOutcomesReachTheListenerByKind() throws Exception {
        RequestManager requests = RequestManager.getInstance();
        // The stand-in serves no /UnitConvert/Length: an HTTP error is a failed request.
        requests.requestWidthForPointCity(1, new OnWidthListener() {
            public void onWeatherSuccess(ResponseBody body) {
                calls.add("width");
            }

            public void onWeatherFail(int code, String message) {
                fail(code, message);
            }
        }, "1");
        await(() -> !calls.isEmpty());
        assertEquals("fail 1 数据请求失败，请检查当前网络", calls.remove(0));

        // A BMI answer whose msg is not "ok" has no usable data.
        requests.requestCal_weightForPointCity("abc", new OnCal_weightListener() {
            public void onWeatherSuccess(entity_cal_weight.Result result) {
                calls.add("bmi");
            }

            public void onWeatherFail(int code, String message) {
                fail(code, message);
            }
        }, "70", "男");
        await(() -> !calls.isEmpty());
        assertEquals("fail 0 暂无数据", calls.remove(0));

        // A conversion answer without a result object calls neither success nor failure.
        OnWeightListener units = new OnWeightListener() {
            public void onWeatherSuccess(JSONObject list) {
                calls.add("units " + list.has("千米"));
            }

            public void onWeatherFail(int code, String message) {
                fail(code, message);
            }
        };
        requests.requestChange("光年", units);
        Thread.sleep(1500);
        await(() -> true);
        assertTrue(calls.isEmpty());
        requests.requestChange("米", units);
        await(() -> !calls.isEmpty());
        assertEquals("units true", calls.remove(0));
    }

    private static void save(incomeDao dao, String day, String kind, String number, String category) {
        entity_tally_income entry = new entity_tally_income();
        entry.setTime(day);
        dao.insert(entry, new income_child(day, kind, number, "", category));
    }

    @Test
    public void incomeDaoKeepsTheMonthNewestFirstWithBothCategories() {
        incomeDao dao = new incomeDao(RuntimeEnvironment.getApplication());
        save(dao, "2024年01月05日", "工资", "100", "income");
        save(dao, "2024年01月06日", "饮食", "20", "paid");
        save(dao, "2024年02月01日", "理财", "7", "income");

        List<income_child> january = dao.getChild("2024年01月");
        assertEquals(2, january.size());
        assertEquals("饮食", january.get(0).getKind());
        assertEquals("paid", january.get(0).getCategory());
        assertEquals("2024年01月05日", january.get(1).getTimes());
        assertEquals("income", january.get(1).getCategory());
        assertEquals(0, dao.getChild("2024年03月").size());
    }
}
