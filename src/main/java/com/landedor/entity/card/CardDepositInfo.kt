/*
 * Pairs a deposit result string with its rate, both kept as text.
 */
package com.landedor.entity.card

data class CardDepositInfo(val result: String, val rate: String)
