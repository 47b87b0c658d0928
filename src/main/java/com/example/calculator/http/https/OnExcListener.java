package com.example.calculator.http.https;

import com.example.calculator.entity.exc.entity_exc;

import java.util.List;

public interface OnExcListener {
    /**
     * Success gets nested lists of exc_Result.
     */
    void onWeatherSuccess(List<List<entity_exc.exc_Result>> excList);

    void onWeatherFail(int errorCode, String errorMsg);

}
