/*
 * Pairs each procedure constant with its networkValue string; ORDER_CARD carries createOrderCard.
 */
package com.landedor.entity.enums

enum class Procedure(val networkValue: String) {
    ORDER_CARD("createOrderCard")
}
