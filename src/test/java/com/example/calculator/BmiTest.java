/*
 * Checks the BMI calculator end to end against the stubs/ server: with only a height, a toast asks
 * for all three inputs and no dialog opens; with height, weight and sex filled, a confirmation
 * dialog opens, and its ensure control sends the request and fills the four result fields.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.await;
import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.calculator.control.MyAdDialog.excAdDialog;
import com.example.calculator.control.main_nav;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {
    /**
     * Starts the server once for the class, before any test builds an activity.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.start();
    }

    @Test
    public void thirdCalculatorTabAsksTheSignedServiceForTheBmi() throws Exception {
        main_nav nav = Robolectric.buildActivity(main_nav.class).setup().get();
        TabLayout tabs = nav.findViewById(R.id.nav_tab_cal);
        assertEquals(3, tabs.getTabCount());
        // Third tab; the await below gives its page time to appear before its views are looked up.
        tabs.getTabAt(2).select();
        await(() -> nav.findViewById(R.id.startcal) != null);

        ((EditText) nav.findViewById(R.id.high_input)).setText("175");
        nav.findViewById(R.id.startcal).performClick();
        assertEquals("请输入身高，体重，性别", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) nav.findViewById(R.id.weight_input)).setText("70");
        ((RadioButton) nav.findViewById(R.id.rg_boy)).setChecked(true);
        nav.findViewById(R.id.startcal).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof excAdDialog);
        ask.findViewById(R.id.exc_ensure).performClick();
        await(() -> text(nav.findViewById(R.id.zsjg)).length() > 0);
        // 175 cm and 70 kg: 70 / 1.75² = 70 / 3.0625 = 22.857142..., shown to four places as
        // 22.8571.
        assertEquals("22.8571", text(nav.findViewById(R.id.zsjg)));
        assertEquals("18.5~23.9", text(nav.findViewById(R.id.pjzsjg)));
        assertEquals("66.5kg", text(nav.findViewById(R.id.lxtzjg)));
        assertEquals("正常", text(nav.findViewById(R.id.fwjg)));
    }
}
