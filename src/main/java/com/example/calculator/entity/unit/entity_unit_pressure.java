/*
 * A unit answer type identical in shape to entity_unit_width.
 */
package com.example.calculator.entity.unit;

public class entity_unit_pressure extends entity_unit_width {
}
