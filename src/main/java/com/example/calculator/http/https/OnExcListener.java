/*
 * Callback pair delivering nested lists of exc_Result on success, otherwise an error code and
 * message.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.exc.entity_exc;

import java.util.List;

public interface OnExcListener {
    void onSuccess(List<List<entity_exc.exc_Result>> excList);

    void onFail(int errorCode, String errorMsg);

}
