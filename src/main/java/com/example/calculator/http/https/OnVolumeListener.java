package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_volume;

import java.util.List;

public interface OnVolumeListener {

    /**
     * Success gets a list of entity_unit_volume.unit_Result.
     */
    void onWeatherSuccess(List<entity_unit_volume.unit_Result> volumeList);

    void onWeatherFail(int errorCode, String errorMsg);
}
