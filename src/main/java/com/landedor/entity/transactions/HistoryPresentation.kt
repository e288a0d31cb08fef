/*
 * Display-ready strings for one history row, kept beside its DetailHistory, with count and
 * difference split into integer and decimal parts plus a color resource.
 */
package com.landedor.entity.transactions

data class HistoryPresentation(
    val detailHistory: DetailHistory,
    val statusWithTime: String,
    val date: String,
    val currency: String,
    val fromCurrency: String? = null,
    val operation: String,
    val intCount: String,
    val decimalCount: String,
    val difference: String,
    val decimalDifference: String,
    val differenceColorRes: Int,
)
