/*
 * One point of a rate series: a float value and an optional timestamp in milliseconds.
 */
package com.landedor.entity.exchange_rates

data class RatePointEntity(
  val value: Float,
  val dateInMillis: Long?
)
