/*
 * Withdrawal way configuration: currency, amount bounds, fee, optional limits and form fields.
 */
package com.landedor.entity.withdrawal

data class WithdrawWaySettings(
    val name: String,
    val title: String,
    val type: String,
    val cur: String,
    val min: Double,
    val max: Double,
    val fields: List<WithdrawWayField>?,
    val fee: Fee,
    val limits: Limits?
) {

    /**
     * Matches only the exact string "crypto".
     */
    val isCrypto: Boolean
        get() = type == "crypto"
}
