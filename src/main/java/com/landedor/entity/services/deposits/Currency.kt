/*
 * Holds one currency entry with currency, name, min and max, all kept as strings.
 */
package com.landedor.entity.services.deposits

data class Currency(
    val currency: String,
    val name: String,
    val min: String,
    val max: String
)
