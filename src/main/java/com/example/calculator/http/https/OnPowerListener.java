/*
 * Callback pair: power unit_Result entries on success, or an integer code and message on failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_power;

import java.util.List;

public interface OnPowerListener {
     void onSuccess(List<entity_unit_power.unit_Result> powerList);

    void onFail(int errorCode, String errorMsg);

}
