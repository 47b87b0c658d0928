/*
 * Same Gson shape as entity_unit_width; declares nothing of its own.
 */
package com.example.calculator.entity.unit;

public class entity_unit_power extends entity_unit_width {
}
