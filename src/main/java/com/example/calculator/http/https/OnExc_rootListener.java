package com.example.calculator.http.https;

import java.util.List;

public interface OnExc_rootListener {
     /**
      * Success gets nested string lists plus the server's update string.
      */
     void onSuccess(List<List<String>> excList,String updateTime);

    void onFail(int errorCode, String errorMsg);

}
