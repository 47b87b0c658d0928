/*
 * Stand-in for the ad SDK's information-flow helper: shows the same placeholder as ADHelper.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;

public class InformationFlowHelper {
    public static InformationFlowHelper create(Context context) {
        return new InformationFlowHelper();
    }

    public void showInfoAd(FrameLayout container, int marginDp, Activity activity) {
        ADHelper.getInstance().showInfoAD(activity, container, marginDp);
    }
}
