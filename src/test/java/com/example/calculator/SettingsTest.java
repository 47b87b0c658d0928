/*
 * Walks the settings page, main_nav's fifth pager page. The feedback screen refuses to submit
 * until both of its text fields are filled, then confirms and can be left. The two agreement
 * entries open proAdDialog and privateDialog, each showing its own heading text.
 */
package com.example.calculator;

import static com.example.calculator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.calculator.control.MyAdDialog.privateDialog;
import com.example.calculator.control.MyAdDialog.proAdDialog;
import com.example.calculator.control.config.fmcon_fback;
import com.example.calculator.control.main_nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void feedbackNeedsBothFieldsAndTheAgreementsShowTheirTexts() {
        main_nav nav = Robolectric.buildActivity(main_nav.class).setup().get();
        ((ViewPager) nav.findViewById(R.id.main_pager)).setCurrentItem(4);
        nav.findViewById(R.id.fback).performClick();
        Intent open = shadowOf(nav).getNextStartedActivity();
        assertEquals(fmcon_fback.class.getName(), open.getComponent().getClassName());

        fmcon_fback feedback = Robolectric.buildActivity(fmcon_fback.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.et_fback)).setText("多加几个单位");
        // Only the suggestion field is filled, so the toast asks for both a suggestion and a
        // contact.
        feedback.findViewById(R.id.userback).performClick();
        assertEquals("请写下您的宝贵建议和联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.linkway)).setText("calc@example.com");
        feedback.findViewById(R.id.userback).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first child of the screen's root layout is clicked as the back control; the screen
        // finishing shows that it closed.
        ViewGroup page = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(0).performClick();
        assertTrue(feedback.isFinishing());

        nav.findViewById(R.id.acc_confi).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof proAdDialog);
        assertTrue(text(agreement.findViewById(R.id.yhxy)).startsWith("用户协议"));
        // pro_ensure answers the user agreement before the privacy entry is tried.
        agreement.findViewById(R.id.pro_ensure).performClick();

        nav.findViewById(R.id.pri_pro).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof privateDialog);
        assertTrue(text(privacy.findViewById(R.id.ysxy)).startsWith("隐私政策"));
    }
}
