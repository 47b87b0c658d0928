package com.example.calculator.http.https;

import okhttp3.ResponseBody;

public interface OnWidthListener {
     /**
      * An OkHttp ResponseBody can be read only once and should be closed.
      */
     void onWeatherSuccess(ResponseBody widthList);

    void onWeatherFail(int errorCode, String errorMsg);

}
