package com.example.calculator.entity;

/**
 * One row of a unit list: the unit's Chinese name, its short name and the converted value shown.
 */
public class Unit {
    private String c_unit;
    private String e_unit;
    private String value;

    public Unit(String c_unit, String e_unit, String value) {
        this.c_unit = c_unit;
        this.e_unit = e_unit;
        this.value = value;
    }

    public String getC_unit() {
        return c_unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
