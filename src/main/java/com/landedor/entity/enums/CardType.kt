/*
 * Enumerates the two card kinds, VISAMC and UNIONPAY, as plain constants.
 */
package com.landedor.entity.enums

enum class CardType {
    VISAMC,
    UNIONPAY,
}
