/*
 * Read-only expense data: the outer entry has getters but no setters for its day and category, and
 * paid_child takes its four values once, through its constructor.
 */
package com.example.calculator.entity.tally;

/**
 * An expense entry as paidDao stores it: its day and category, and in paid_child one record.
 */
public class entity_tally_paid {
    private String time;
    private String category;

    public String getTime() {
        return time;
    }

    public String getCategory() {
        return category;
    }

    public static class paid_child {
        private String time;
        private String kind;
        private String number;
        private String remark;

        /**
         * Keeps all four values as given; they cannot change later.
         */
        public paid_child(String time, String kind, String number, String remark) {
            this.time = time;
            this.kind = kind;
            this.number = number;
            this.remark = remark;
        }

        public String getKind() {
            return kind;
        }

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }
    }
}
