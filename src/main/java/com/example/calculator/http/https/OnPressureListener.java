package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_pressure;

import java.util.List;

public interface OnPressureListener {
     /**
      * Success gets a list of entity_unit_pressure.unit_Result.
      */
     void onWeatherSuccess(List<entity_unit_pressure.unit_Result> pressureList);

    void onWeatherFail(int errorCode, String errorMsg);

}
