/*
 * Callback pair: pressure unit_Result entries on success, or an integer code and message on
 * failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_pressure;

import java.util.List;

public interface OnPressureListener {
     void onSuccess(List<entity_unit_pressure.unit_Result> pressureList);

    void onFail(int errorCode, String errorMsg);

}
