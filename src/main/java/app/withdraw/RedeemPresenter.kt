/*
 * Implements RedeemContract by forwarding each callback to DelegatingRequester for navigation or
 * to AccountPresenter. AccountPresenter builds destinations or shows UI against a given
 * FragmentManager. The presenter holds no state, and each method just forwards.
 */
package app.withdraw

import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.storage.DelegatingRequester
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import feature.model.HelpModels
import app.redeem.RedeemContract

class RedeemPresenter(
    private val navigator: DelegatingRequester,
    private val repository: AccountPresenter
) : RedeemContract {

    override fun goBack() {
        navigator.exit()
    }

    override fun showRedeemInfo(fragment: b0_2) {
        // isExchange is always passed as true.
        repository.showRedeem(
            isExchange = true,
            fragment = fragment
        )
    }

    override fun showAccounts(fragment: b0_2, accounts: List<Stateful<AccountPresentation>>) {
        // Kotlin accepts the positional 0 after named arguments only because accounts, pay and
        // fragment stand in their own parameter positions, so reordering them breaks compilation.
        repository.showAccounts(
            accounts = accounts,
            pay = true,
            fragment = fragment,
            0
        )
    }

    override fun openVoucherPage() {
        // The help page is built by loadHistoryFor from an Article with the voucher theme and is
        // sent through dispatchRequest, not navigateTo.
        navigator.dispatchRequest(
            repository.loadHistoryFor(
                HelpModels.Article(
                    theme = HelpModels.ArticleTheme.LANDEDOR_VOUCHER
                )
            )
        )
    }

    override fun openHistory() {
        // History is opened by calling closeDelegate on the navigator, not by navigating to a
        // screen.
        navigator.closeDelegate()
    }

    override fun showTerms(fragment: b0_2) {
        repository.openSettings(
            fragment = fragment
        )
    }

    override fun redeemValue(
        value: RedeemValue,
        type: RedeemType,
        list: List<AccountPresentation>,
        s: String?,
        map: Map<String, List<String>>
    ) {
        // Parameters are renamed on the way: type becomes isEffective, value becomes amount, list
        // becomes accounts, s becomes query and map becomes extras. The built destination is then
        // navigated to.
        navigator.navigateTo(
            repository.redeemValue(
                isEffective = type,
                amount = value,
                accounts = list,
                query = s,
                extras = map
            )
        )
    }
}
