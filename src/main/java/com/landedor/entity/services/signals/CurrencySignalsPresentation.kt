/*
 * Groups the signals for one currency code under its display name.
 */
package com.landedor.entity.services.signals

data class CurrencySignalsPresentation(
        val currency: String,
        val name: String,
        val signals: List<SignalPresentation>
)
