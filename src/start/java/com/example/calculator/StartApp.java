/*
 * Walks the app the way a user would and records it: the launcher activity is resolved from the
 * manifest, not named, each guide page is drawn, the start control leads to the next activity, and
 * each main tab is drawn once that screen's update text has filled. save draws the whole window
 * into a bitmap and writes it as a PNG.
 */
package com.example.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric, the app's host here, starts the activity the manifest
 * marks as launcher, presses the guide's start control and saves a PNG of each screen it reaches.
 * The web services are the stand-in from stubs/. Pictures need Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Used only in file names; their order must follow the main pager's pages, as index i picks
     * both.
     */
    private static final String[] TABS = {"unit", "exchange", "calculators", "bookkeeping", "settings"};
    /**
     * Output folder from the calculator.screens system property, default target/screens relative
     * to the working directory.
     */
    private final File dir = new File(System.getProperty("calculator.screens", "target/screens"));

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest and is loaded by reflection, hence the unchecked
        // cast.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager pages = guide.findViewById(R.id.leadingview);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            // false skips the slide animation, so the page has settled when it is drawn.
            pages.setCurrentItem(i, false);
            save(guide, "guide-" + (i + 1));
        }
        guide.findViewById(R.id.start).performClick();

        // Robolectric only records the started intent, so the next screen is built by hand from
        // it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        Activity main = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // The update field fills after a delay; waiting for non-empty text keeps the first main
        // picture from showing it blank.
        TestSupport.await(() -> !TestSupport.text(main.findViewById(R.id.update)).isEmpty());
        ViewPager tabs = main.findViewById(R.id.main_pager);
        for (int i = 0; i < TABS.length; i++) {
            tabs.setCurrentItem(i, false);
            save(main, "main_nav-" + i + "-" + TABS[i]);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        TestSupport.await(() -> true);
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view's layout; with the xhdpi qualifiers at 2 pixels per dp, a full
        // 360 by 640 dp window gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
