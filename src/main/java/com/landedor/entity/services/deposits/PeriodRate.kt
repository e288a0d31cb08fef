/*
 * Wraps a string-to-string map read from a period_rate field.
 */
package com.landedor.entity.services.deposits

data class PeriodRate(
    val period_rate: Map<String, String>
)
