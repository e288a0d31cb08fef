/*
 * Immutable record pairing an integer id, a float value and a pointer string.
 */
package com.landedor.entity.chart

data class ExternalPoint(
    val id: Int,
    val value: Float,
    val pointerInfo: String
)
