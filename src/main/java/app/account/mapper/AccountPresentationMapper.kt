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
        // Same rule as the detail mapper: a zero balance with a non-zero used shows used and turns
        // the value red.
        val showUsed =
            CommonUtils.isZero(CommonUtils.parseNumber(account.balance)) &&
                    account.used.let { it != null && !CommonUtils.isZero(CommonUtils.parseNumber(it)) }

        val accountBalance = if (showUsed) {
            CommonUtils.toPrettyCount(account.used ?: "", account.currency, true)
        } else {
            CommonUtils.toPrettyCount(account.balance, account.currency, false)
        }

        val currency = resources.getFormattedString(R.string.space_with_currency, account.currency)
        val dot_balance = resources.getFormattedString(R.string.dot_decimal_currency, accountBalance.decimal, accountBalance.currency)

        val aId = account.accountId
        val curr = account.currency
        val title = account.title
        val crypto = account.isCrypto
        // balance always carries this mask and isVisibleBalance starts false. The real figure
        // travels in accountBalance and accountBalanceInt.
        val hiddenBalance =  "•••"

        val balanceRaw = account.balance
        val overdraft = account.overdraft
        val available = account.available
        val used = account.used

        // With an overdraft the name is the overdraft_with_name text built from the title and the
        // formatted amount plus code. Without one it is the bare title.
        val overdraftText = overdraft?.let { CommonUtils.toPrettyCount(it, curr, false).prettyIntegerDecimal }?.let {
            resources.getFormattedString(R.string.overdraft_with_name, title, "$it $curr")
        }

        val result = overdraftText ?: title

        val blocked = account.blocked
        val accountCount = accountBalance.prettyInteger
        val hidden = account.isHidden

        // blocked is checked first, so a blocked account in debt stays lightGray.
        val valueColor = when {
            blocked -> R.color.lightGray
            showUsed -> R.color.colorError
            else    -> R.color.black
        }

        // Uses the same parse as actualBalance, so zeroBalance and actualBalance agree.
        val zeroBalance = CommonUtils.doubleOrZero(CommonUtils.parseNumber(balanceRaw)) == 0.0

        return AccountPresentation(
            accountId = aId,
            curr = curr,
            title = title,
            isCrypto = crypto,
            balance = hiddenBalance,
            blocked = blocked,
            accountBalanceInt = accountCount,
            accountBalance = dot_balance,
            currency = currency,
            valueColor = valueColor,
            accountName = result,
            hidden = hidden,
            isVisibleBalance = false,
            zeroBalance = zeroBalance,
            availableBalance = CommonUtils.doubleOrZero(available?.toDoubleOrNull()),
            actualBalance = CommonUtils.doubleOrZero(CommonUtils.parseNumber(balanceRaw)),
            accountOverdraft = overdraft?.let { CommonUtils.parseNumber(it) },
            debt = used?.let { CommonUtils.parseNumber(it) }

        )
    }
}
