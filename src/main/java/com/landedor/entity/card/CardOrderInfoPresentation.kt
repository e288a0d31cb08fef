/*
 * Holds the card order fields for display, including whether holder details may change.
 */
package com.landedor.entity.card

import com.landedor.entity.NameValue

data class CardOrderInfoPresentation(
    val holder: CardHolderInfo,
    val countries: List<NameValue>,
    val message: String?,
    val cardStatus: CardOrderStatus?,
    val isChangeDetailsEnabled: Boolean,
    val preparationTime: String
)
