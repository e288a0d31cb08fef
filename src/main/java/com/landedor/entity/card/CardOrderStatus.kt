/*
 * Pairs each card order state with an optional string and icon resource, and is Parcelable so a
 * state can travel in a Bundle. PENDING, WAITING and SHIPPING share the pending icon, and ACCEPT
 * and ACTIVATION share the completed one.
 */
package com.landedor.entity.card

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import landedor.com.R

/**
 * Order state of the user's card. WORKS is an issued card and shows no status banner.
 */
@Parcelize
enum class CardOrderStatus(@StringRes val textRes: Int?, @DrawableRes val drawableRes: Int?) : Parcelable {
    PENDING(R.string.card_order_status_pending, R.drawable.ic_payment_status_pending),
    WAITING(R.string.card_order_status_waiting, R.drawable.ic_payment_status_pending),
    DECLINE(R.string.card_order_status_decline, R.drawable.ic_close),
    ACCEPT(R.string.card_order_status_accept, R.drawable.ic_payment_status_completed),
    SHIPPING(R.string.card_order_status_shipping, R.drawable.ic_payment_status_pending),
    ACTIVATION(R.string.card_order_status_activation, R.drawable.ic_payment_status_completed),
    /**
     * Both resources are null here, so readers of textRes or drawableRes must check for null
     * before any resource call.
     */
    WORKS(null, null)
}
