/*
 * Same fields and getters as entity_unit_width, with nothing added.
 */
package com.example.calculator.entity.unit;

public class entity_unit_volume extends entity_unit_width {
}
