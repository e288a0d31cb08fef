/*
 * Pairs each card kind with its title string and drawable resource IDs.
 */
package com.landedor.entity

import landedor.com.R

enum class CardProduct(val titleRes: Int, val drawableRes: Int) {
    CARD(R.string.card_plastic, R.drawable.ic_card_big),
    VIRTUAL(R.string.card_virtual, R.drawable.ic_card_virtual)
}
