/*
 * Callback pair: store unit_Result entries on success, or an integer code and message on failure.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.unit.entity_unit_store;

import java.util.List;

public interface OnStoreListener {
     void onSuccess(List<entity_unit_store.unit_Result> storeList);

    void onFail(int errorCode, String errorMsg);

}
