/*
 * Lists exchange-rate time spans, each with its length in hours; WEEK is 168.
 */
package com.landedor.entity.exchange_rates

enum class ExchangeRatePeriod(val hours: Int) {
  HOUR(1),
  SIX_HOURS(6),
  TWELVE_HOURS(12),
  DAY(24),
  WEEK(24 * 7)
}
