/*
 * Lists five accrual categories: OTHER plus four specific operation kinds.
 */
package com.landedor.entity.user

enum class AccrualTypeEntity {
    OTHER,
    WITHDRAW,
    PURCHASE_WITH_CARD,
    EXCHANGE,
    CARD_ORDER,
}
