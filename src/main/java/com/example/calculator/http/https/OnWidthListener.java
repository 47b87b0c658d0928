/*
 * Callback pair handing over the raw OkHttp ResponseBody, which can be read only once.
 */
package com.example.calculator.http.https;

import okhttp3.ResponseBody;

public interface OnWidthListener {
     void onSuccess(ResponseBody widthList);

    void onFail(int errorCode, String errorMsg);

}
