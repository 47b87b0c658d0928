/*
 * Callback pair: volume unit_Result entries on success, or an integer code and message on failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_volume;

import java.util.List;

public interface OnVolumeListener {

    void onSuccess(List<entity_unit_volume.unit_Result> volumeList);

    void onFail(int errorCode, String errorMsg);
}
