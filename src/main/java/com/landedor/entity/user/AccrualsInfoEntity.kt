/*
 * Groups a list of accruals under a currency string and a name.
 */
package com.landedor.entity.user

data class AccrualsInfoEntity(
    val currency: String,
    val name: String,
    val accruals: List<AccrualEntity>
)
