/*
 * Both checks treat a value as blocked unless an existing list actually contains it.
 */
package com.landedor.entity.account

infix fun List<String>?.isBlocked(currency: String?): Boolean {
    if (currency.isNullOrEmpty()) return true
    if (this.isNullOrEmpty()) return true
    return !contains(currency)
}

fun Map<String, List<String>>.isBlocked(currencyFrom: String, name: String): Boolean {
    val list = get(currencyFrom)

    return list?.contains(name) != true
}
