/*
 * Immutable pairing of a currency string with a Double amount.
 */
package models

data class VelbeLixModel(
    @JvmField val currency: String,
    @JvmField val amount: Double
)
