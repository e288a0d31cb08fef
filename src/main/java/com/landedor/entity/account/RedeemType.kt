/*
 * Lists four redeem channels; the enum is Parcelable, so a chosen value can travel in a Bundle.
 */
package com.landedor.entity.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class RedeemType: Parcelable {
    Crypto, Card, Bank, Landedor
}
