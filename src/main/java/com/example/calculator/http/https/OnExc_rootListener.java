package com.example.calculator.http.https;

import java.util.List;

public interface OnExc_rootListener {
     /**
      * Success gets nested string lists plus the zhongwen string.
      */
     void onWeatherSuccess(List<List<String>> excList,String zhongwen);

    void onWeatherFail(int errorCode, String errorMsg);

}
