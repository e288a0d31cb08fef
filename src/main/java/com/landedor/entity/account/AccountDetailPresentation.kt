/*
 * Display-ready account figures; overdraft, used and address may be null, while balance and
 * equivalent are required.
 */
package com.landedor.entity.account

data class AccountDetailPresentation(
    val accountId: String,
    val balance: PrettyCount,
    val isCrypto: Boolean,
    val overdraftAvailable: PrettyCount?,
    val overdraft: PrettyCount?,
    val used: PrettyCount?,
    val address: String?,
    val equivalent: String
)
