/*
 * Callback pair: powerrate unit_Result entries on success, or an integer error code and its
 * message on failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_powerrate;

import java.util.List;

public interface OnPowerrateListener {
     void onSuccess(List<entity_unit_powerrate.unit_Result> powerrateList);

    void onFail(int errorCode, String errorMsg);

}
