/*
 * An answer type with entity_unit_width's shape, adding no fields.
 */
package com.example.calculator.entity.unit;

public class entity_unit_area extends entity_unit_width {
}
