/*
 * Holds one collateral entry's string fields and a string map under rate_ltv.
 */
package com.landedor.entity.services.loans

import com.landedor.entity.MaxMinString

data class PeriodCollateralItem(
    val currency: String,
    val name: String,
    val margin: String,
    val liquidation: String,
    val min: String,
    val max: String,
    val rate_ltv: Map<String, String>
){
    /**
     * Builds a new MaxMinString on every read and passes max before min.
     */
    val maxMin: MaxMinString get() = MaxMinString(max, min)
}
