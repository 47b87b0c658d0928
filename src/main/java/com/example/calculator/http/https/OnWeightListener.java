/*
 * Callback pair handing over a parsed JSONObject, or an error code and message.
 */
package com.example.calculator.http.https;

import org.json.JSONObject;

public interface OnWeightListener {
     void onSuccess(JSONObject weightList);

    void onFail(int errorCode, String errorMsg);

}
