/*
 * Turns AccountModel records into AccountPresentation list items. Amounts are formatted with
 * CommonUtils, and strings and colors come from R through the injected ResourceProvider.
 * toPresentations maps each element through toPresentation in order, so an empty list gives an
 * empty list.
 */
package app.account.mapper

import app.storage.ResourceProvider
import app.ui.CommonUtils
import com.landedor.entity.account.AccountPresentation
import models.AccountModel
import landedor.com.R

class AccountPresentationMapper(
    private val resources: ResourceProvider
) {

    fun toPresentations(list: List<AccountModel>): List<AccountPresentation> =
        list.map { toPresentation(it) }

    fun toPresentation(account: AccountModel): AccountPresentation {
        // Same rule as in the detail mapper: a zero balance with a non-zero used shows the used
        // amount instead, and below it also picks the error color.
        val showUsed =
            CommonUtils.isZero(CommonUtils.parseNumber(account.balance)) &&
                    account.used.let { it != null && !CommonUtils.isZero(CommonUtils.parseNumber(it)) }

        val accountBalance = if (showUsed) {
            CommonUtils.toPrettyCount(account.used ?: "", account.currency, true)
        } else {
            CommonUtils.toPrettyCount(account.balance, account.currency, false)
        }

        // Holds only the currency label and goes to hiddenCurrencyWithDecimal. dot_balance joins
        // the decimal part and currency for the visible figure.
        val currency = resources.getFormattedString(R.string.space_with_currency, account.currency)
        val dot_balance = resources.getFormattedString(R.string.dot_decimal_currency, accountBalance.decimal, accountBalance.currency)

        val aId = account.accountId
        val curr = account.currency
        val title = account.title
        val crypto = account.isCrypto
        // hiddenCount always carries this mask and isValueHidden starts false. The real figure
        // travels in count and currencyWithDecimal.
        val hiddenBalance =  "•••"

        val balanceRaw = account.balance
        val overdraft = account.overdraft
        val available = account.available
        val used = account.used

        // With an overdraft, info becomes the title plus the formatted overdraft and currency
        // code. Without one, overdraftText is null and info falls back to the plain title.
        val overdraftText = overdraft?.let { CommonUtils.toPrettyCount(it, curr, false).getPrettyIntegerDecimal() }?.let {
            resources.getFormattedString(R.string.overdraft_with_name, title, "$it $curr")
        }

        val result = overdraftText ?: title

        val blocked = account.blocked
        val accountCount = accountBalance.prettyInteger
        val hidden = account.isHidden

        // Order matters: a blocked account stays light gray even when showUsed would give it the
        // error color.
        val valueColor = when {
            blocked -> R.color.lightGray
            showUsed -> R.color.colorError
            else    -> R.color.black
        }

        // The balance is compared as a parsed number read through doubleOrZero, not as text, to
        // set isBalanceEmpty.
        val zeroBalance = CommonUtils.doubleOrZero(CommonUtils.parseNumber(balanceRaw)) == 0.0

        return AccountPresentation(
            accountId = aId,
            currency = curr,
            title = title,
            isCrypto = crypto,
            hiddenCount = hiddenBalance,
            isBlocked = blocked,
            count = accountCount,
            currencyWithDecimal = dot_balance,
            hiddenCurrencyWithDecimal = currency,
            countTextColor = valueColor,
            info = result,
            isHidden = hidden,
            isValueHidden = false,
            isBalanceEmpty = zeroBalance,
            prettyAvailableBalance = CommonUtils.doubleOrZero(available?.toDoubleOrNull()),
            balance = CommonUtils.doubleOrZero(CommonUtils.parseNumber(balanceRaw)),
            overdraft = overdraft?.let { CommonUtils.parseNumber(it) },
            used = used?.let { CommonUtils.parseNumber(it) }

        )
    }
}
