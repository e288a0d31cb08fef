/*
 * Holds a phone number that may be absent, as null.
 */
package com.landedor.entity.card

data class CardNotificationPhoneResponse(
    val phone: String?
)
