package com.example.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.calculator.Dao.incomeDao;
import com.example.calculator.entity.tally.entity_tally_income;
import com.example.calculator.http.https.Urls;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the web-service stand-in from stubs/, started once for the whole JVM at the
 * address Urls reads, a bounded wait on the main looper, key presses by their labels, a check of a
 * tab bar's icons, and bookkeeping records.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static synchronized void start() throws Exception {
        URI base = URI.create(Urls.API_BASE_URL);
        if (answers(base)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        File source = new File(System.getProperty("calculator.stubs", "stubs"), "server/ApiServer.java");
        Process server = new ProcessBuilder(java, source.getPath(), String.valueOf(base.getPort()))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long deadline = System.currentTimeMillis() + 60_000;
        while (!answers(base)) {
            if (System.currentTimeMillis() > deadline || !server.isAlive()) {
                throw new IllegalStateException("the stand-in server did not start at " + base);
            }
            Thread.sleep(100);
        }
    }

    private static boolean answers(URI base) {
        try (Socket socket = new Socket(base.getHost(), base.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(10);
        }
    }

    /** Clicks, in order, the first button under root whose label is each of the given texts. */
    public static void press(View root, String... labels) {
        for (String label : labels) {
            Button key = find(root, label);
            if (key == null) {
                throw new AssertionError("no key " + label);
            }
            key.performClick();
        }
    }

    private static Button find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Selects every tab of the bar in turn; after each, every tab shows one icon, in the selected
     * state on the selected tab only.
     */
    public static void selectEachTab(TabLayout bar) {
        for (int selected = 0; selected < bar.getTabCount(); selected++) {
            bar.getTabAt(selected).select();
            for (int i = 0; i < bar.getTabCount(); i++) {
                TabLayout.Tab tab = bar.getTabAt(i);
                assertEquals("visible icons of tab " + i, 1, icons(tab.view));
                assertEquals(i == selected, tab.getCustomView().findViewById(R.id.tab_iv).isSelected());
            }
        }
    }

    private static int icons(View view) {
        int count = view.getId() == R.id.tab_iv && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += icons(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /** Saves one record of the given day through incomeDao, as the entry pages do. */
    public static void save(incomeDao dao, String day, String kind, String number, String category) {
        entity_tally_income entry = new entity_tally_income();
        entry.setTime(day);
        dao.insert(entry, new entity_tally_income.income_child(day, kind, number, "", category));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
