/*
 * Names two kinds of fee adjustment, discount and surcharge.
 */
package com.landedor.entity.services.invoices

enum class FeeType {
    DISCOUNT, SURCHARGE,
}
