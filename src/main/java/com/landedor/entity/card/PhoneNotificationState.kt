/*
 * Lists the phone notification states for a card; ACTIVATE is the only value defined.
 */
package com.landedor.entity.card

enum class PhoneNotificationState {
    ACTIVATE
}
