/*
 * Holds a single exchange rate as a double value.
 */
package com.landedor.entity.services.signals

data class RateResponse(val rate: Double)
