/*
 * Wraps one page of card transactions with its page, count and pages numbers.
 */
package com.landedor.entity.card

data class CardTransactionsResponse(
    val statement: List<CardTransaction>,
    val page: Int,
    val count: Int,
    val pages: Int
)
