/*
 * Immutable account record with every field exposed as a plain Java field; money amounts are kept
 * as strings, and several of them are nullable.
 */
package models

data class AccountModel(
    @JvmField val accountId: String,
    @JvmField val title: String,
    @JvmField val currency: String,
    @JvmField val isCrypto: Boolean,
    @JvmField val balance: String,
    @JvmField val available: String?,
    @JvmField val overdraft: String?,
    @JvmField val used: String?,
    @JvmField val blocked: Boolean,
    @JvmField val isHidden: Boolean,
    @JvmField val address: String?,
    @JvmField val equivalent: String?,
    @JvmField val sortKey: Int
) {
    companion object {
        /**
         * Static for Java callers; copy builds a new instance, so the passed account keeps its old
         * flag.
         */
        @JvmStatic
        fun withHidden(account: AccountModel, isHidden: Boolean): AccountModel =
            account.copy(isHidden = isHidden)
    }
}
