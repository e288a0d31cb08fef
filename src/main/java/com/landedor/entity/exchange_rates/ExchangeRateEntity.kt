/*
 * Describes one conversion rate from one currency to another, with a name.
 */
package com.landedor.entity.exchange_rates

data class ExchangeRateEntity(
  val fromCurrency: String,
  val toCurrency: String,
  val rate: Double,
  val name: String
)
