/*
 * Carries one card limit: its key, value, min and max bounds, unit, title and edit flag.
 */
package com.landedor.entity

data class CardLimitNetwork(
    val key: String,
    val value: Double,
    val title: String,
    val edit: Boolean,
    val max: Double,
    val min: Double,
    val unit: String
)
