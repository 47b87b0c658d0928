/*
 * Stand-in for the ad SDK's ADHelper (no registry serves it). It holds only the members the app
 * calls: an ad slot shows a plain "广告" placeholder in its container, and a video ad "plays" by
 * calling its callback at once. No ad network is reached.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ADHelper {
    private static final ADHelper INSTANCE = new ADHelper();

    /** Called after the video ad, to go on with what the user asked for. */
    public interface AfterBtnClickInter {
        void afterBtnClickFeature();
    }

    public static void init(Context context, boolean jrttOn, boolean tencentOn, int showOrder, String ids) {
    }

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    public static ADHelper createPageFactory(Context context) {
        return INSTANCE;
    }

    public void showInfoAD(Activity activity, FrameLayout container, int marginDp) {
        showPlaceholder(container);
    }

    public void showLeftInfoAD(Activity activity, FrameLayout container, int marginDp) {
        showPlaceholder(container);
    }

    public void showBannerAD(Activity activity, FrameLayout container) {
        showPlaceholder(container);
    }

    public void showVideoAD(Activity activity, AfterBtnClickInter after) {
        after.afterBtnClickFeature();
    }

    /** Puts the placeholder word into the container; the activity passed in may be null. */
    static void showPlaceholder(FrameLayout container) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
