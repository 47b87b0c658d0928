/*
 * Callback pair delivering one entity_cal_weight.Result on success, or an error code and message.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.cal.entity_cal_weight;

public interface OnCal_weightListener {
     void onSuccess(entity_cal_weight.Result cal_weightList);

    void onFail(int errorCode, String errorMsg);

}
