/*
 * Pairs a collateral currency and name with a list of loan strings.
 */
package com.landedor.entity.services.loans

data class CollateralItem(
    val currency: String,
    val name: String,
    val loans: List<String>,
)
