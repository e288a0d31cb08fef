/*
 * One trading signal as received; type, period and side are nullable enums, worked a nullable
 * long.
 */
package com.landedor.entity.services.signals

data class SignalNetwork(
        val id: Int,
        val currency: String,
        val name: String,
        val type: SignalType?,
        val start: Int,
        val stop: Int,
        val period: SignalPeriod?,
        val side: SignalSide?,
        val price: String,
        val status: Int,
        val worked: Long?
)
