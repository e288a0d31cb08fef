/*
 * Enumerates the offered services, pairing each title string resource with an icon drawable
 * resource; declaration order fixes each entry's ordinal.
 */
package com.landedor.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import landedor.com.R

enum class ServiceItem(@StringRes val title: Int, @DrawableRes val drawableId: Int) {

    RentAJet(R.string.business_jet_rental, R.drawable.ic_jet_icon),
    Loans(R.string.crypto_loans_long, R.drawable.ic_loans_service),
    Deposits(R.string.landedor_earn, R.drawable.ic_deposits_service);

}
