/*
 * Plain holders for bookkeeping data, all kept as strings: the outer object stores one day, and
 * the nested income_child carries one record with its own day field, so a record can be read
 * without its outer entry. Nothing here checks or parses a value; an amount stays text.
 */
package com.example.calculator.entity.tally;

/**
 * A bookkeeping entry: the day it belongs to, and in income_child one record of it.
 */
public class entity_tally_income {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One record: its day, kind (the category label), amount, remark, and category ("paid" or
     * "income").
     */
    public static class income_child {
        private String times;
        private String kind;
        private String number;
        private String remark;
        private String category;

        /**
         * Lets a record be made blank and then filled field by field through the setters.
         */
        public income_child() {
        }

        /**
         * Stores each argument as given, with no null or format check; the order is day, kind,
         * amount, remark, category.
         */
        public income_child(String times, String kind, String number, String remark, String category) {
            this.times = times;
            this.kind = kind;
            this.number = number;
            this.remark = remark;
            this.category = category;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
