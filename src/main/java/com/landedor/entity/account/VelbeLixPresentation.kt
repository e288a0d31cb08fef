/*
 * Holds preformatted display text for an amount, and isHidden defaults to false.
 */
package com.landedor.entity.account

data class VelbeLixPresentation(
        val count: String,
        val currencyWithDecimal: String,
        val currency: String,
        val isHidden: Boolean = false
)
