package com.example.calculator.entity.exc;

import java.util.List;

/**
 * The exchange-rate service's answer, read by Gson: reason is "查询成功" on success.
 */
public class entity_exc {
    private String reason;
    private List<List<exc_Result>> result;

    public String getReason() {
        return reason;
    }

    public List<List<exc_Result>> getResult() {
        return result;
    }

    /**
     * The answer's result object: list holds one row per currency, each row its name, unit and
     * rates as strings.
     */
    public static class exc_Result {
        private List<List<String>> list;

        public List<List<String>> getList() {
            return list;
        }
    }
}
