package com.example.calculator.entity.unit;

import java.util.List;

/**
 * A unit-conversion answer, read by Gson: one result row per unit. The other categories'
 * answers have the same shape and extend this class.
 */
public class entity_unit_width {
    private List<unit_Result> result;

    public List<unit_Result> getResult() {
        return result;
    }

    public static class unit_Result {
        private int unit;
        private String name;
        private String value;

        public int getUnit() {
            return unit;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
