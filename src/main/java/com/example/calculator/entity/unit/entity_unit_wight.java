/*
 * An entity_unit_width with no extra fields, read the same way.
 */
package com.example.calculator.entity.unit;

public class entity_unit_wight extends entity_unit_width {
}
