/*
 * Groups the available currencies with the redeem settings.
 */
package com.landedor.entity.account

data class AccountSettings(
    val currencies: List<Currency>,
    val redeem: Redeem
)
