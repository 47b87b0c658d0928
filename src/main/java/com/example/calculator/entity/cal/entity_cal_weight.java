package com.example.calculator.entity.cal;

/**
 * The BMI service's answer, read by Gson: msg is "ok" when result holds the figures.
 */
public class entity_cal_weight {
    private String msg;
    private Result result;

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String bmi;
        private String normbmi;
        private String idealweight;
        private String level;

        public String getBmi() {
            return bmi;
        }

        public String getNormbmi() {
            return normbmi;
        }

        public String getIdealweight() {
            return idealweight;
        }

        public String getLevel() {
            return level;
        }
    }
}
