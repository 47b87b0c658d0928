/*
 * Callback pair: area unit_Result entries on success, or an integer code and message on failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_area;

import java.util.List;

public interface OnAreaListener {
     void onSuccess(List<entity_unit_area.unit_Result> areaList);

    void onFail(int errorCode, String errorMsg);

}
