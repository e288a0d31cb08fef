/*
 * Pairs the currency, name, min and max strings with two PeriodRate values, flex and fix.
 */
package com.landedor.entity.services.deposits

data class Deposit(
    val currency: String,
    val name: String,
    val min: String,
    val max: String,
    val flex: PeriodRate,
    val fix: PeriodRate
)
