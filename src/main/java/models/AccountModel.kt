package models

/**
 * Amount fields are strings and may be null except balance, so callers must parse before doing
 * arithmetic.
 */
data class AccountModel(
    val accountId: String,
    val title: String,
    val currency: String,
    val isCrypto: Boolean,
    val balance: String,
    val available: String?,
    val overdraft: String?,
    val used: String?,
    val blocked: Boolean,
    val isHidden: Boolean,
    val address: String?,
    val equivalent: String?,
    val sortKey: Int
) {
    companion object {
        /**
         * Lets Java call AccountModel.withHidden directly; it returns a copy, leaving the given
         * account unchanged.
         */
        @JvmStatic
        fun withHidden(account: AccountModel, isHidden: Boolean): AccountModel =
            account.copy(isHidden = isHidden)
    }
}
