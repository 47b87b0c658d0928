/*
 * Reuses entity_unit_width's result list unchanged; no fields are added.
 */
package com.example.calculator.entity.unit;

public class entity_unit_powerrate extends entity_unit_width {
}
