/*
 * Holds amount values for one, day and month, plus message strings.
 */
package com.landedor.entity.withdrawal

data class Limits(
    val one: Double,
    val day: Double,
    val month: Double,
    val message: List<String>
)
