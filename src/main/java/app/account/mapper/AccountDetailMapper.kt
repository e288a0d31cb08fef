/*
 * Maps one AccountModel to an AccountDetailPresentation. Amount strings become PrettyCount values
 * through CommonUtils. Overdraft, available and debt fields stay null unless the account has a
 * non-zero overdraft.
 */
package app.account.mapper

import app.ui.CommonUtils
import com.landedor.entity.account.AccountDetailPresentation
import com.landedor.entity.account.PrettyCount
import models.AccountModel

class AccountDetailMapper {

    /**
     * Build AccountDetailPresentation from AccountModel.
     */
    fun toDetail(account: AccountModel): AccountDetailPresentation {
        // True only when the balance parses to zero and used is present and non-zero. For example,
        // balance "0" with used "50" gives true, so the used amount is shown in place of the
        // balance.
        val showUsed =
            CommonUtils.isZero(CommonUtils.parseNumber(account.balance)) &&
                    account.used.let { it != null && !CommonUtils.isZero(CommonUtils.parseNumber(it)) }

        val accountBalance: PrettyCount = if (showUsed) {
            // The empty-string fallback is never reached, because showUsed already requires used
            // to be non-null. The third argument is true only on this branch.
            CommonUtils.toPrettyCount(account.used ?: "", account.currency, true)
        } else {
            CommonUtils.toPrettyCount(account.balance, account.currency, false)
        }

        val currency = account.currency
        val overdraft = account.overdraft
        val used = account.used

        val accountReq = account.accountId
        val crypto = account.isCrypto

        val availableBalance = account.available?.let { CommonUtils.toPrettyCount(it, currency, false) }
        val accountOverdraft = overdraft?.let { CommonUtils.toPrettyCount(it, currency, false) }

        val showOverdraft = overdraft != null && !CommonUtils.isZero(CommonUtils.parseNumber(overdraft))
        val showDebt = used != null && !CommonUtils.isZero(CommonUtils.parseNumber(used))

        val accountDebt = used?.let { CommonUtils.toPrettyCount(it, currency, false) }

        val availableOverdraft = if (showOverdraft) availableBalance else null
        val overdraftOut = if (showOverdraft) accountOverdraft else null
        // Debt is shown only next to a shown overdraft. With overdraft "0" and used "20",
        // availableOverdraft, overdraftOut and debtOut are all null.
        val debtOut = if (showOverdraft && showDebt) accountDebt else null

        return AccountDetailPresentation(
            accountId = accountReq,
            balance = accountBalance,
            isCrypto = crypto,
            overdraftAvailable = availableOverdraft,
            overdraft = overdraftOut,
            used = debtOut,
            address = account.address,
            equivalent = account.equivalent ?: "0.0"
        )
    }
}
