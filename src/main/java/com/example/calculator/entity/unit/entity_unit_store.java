/*
 * Inherits entity_unit_width's result rows; this subclass adds no members.
 */
package com.example.calculator.entity.unit;

public class entity_unit_store extends entity_unit_width {
}
