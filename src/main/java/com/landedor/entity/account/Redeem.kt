/*
 * Groups redeem options into four channel lists and can filter them against per-currency rules.
 */
package com.landedor.entity.account

data class Redeem(val crypto: List<RedeemValue>,
                  val card: List<RedeemValue>,
                  val bank: List<RedeemValue>,
                  val other: List<RedeemValue>) {

    /**
     * A null or empty currency returns this unchanged. Otherwise it returns a copy in which each
     * list keeps only entries for which isBlocked returns false for the currency and the entry's
     * name.
     */
    fun getWithRules(currency: String?, rules: Map<String, List<String>>): Redeem {
        if (currency.isNullOrEmpty()) return this

        return copy(
            crypto = crypto.filter { !rules.isBlocked(currency, it.name) },
            card = card.filter { !rules.isBlocked(currency, it.name) },
            bank = bank.filter { !rules.isBlocked(currency, it.name) },
            other = other.filter { !rules.isBlocked(currency, it.name) }
        )
    }

}
