package app.redeem

import androidx.fragment.app.FragmentManager
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue

/**
 * Where the withdrawal flow's screens lead; RedeemPresenter implements it over the flow's router
 * and the account presenter.
 */
interface RedeemContract {
    fun goBack()
    fun showRedeemInfo(fragment: FragmentManager)
    fun showAccounts(fragment: FragmentManager, accounts: List<Stateful<AccountPresentation>>)
    fun openVoucherPage()
    fun openHistory()
    fun showTerms(fragment: FragmentManager)
    fun redeemValue(
        value: RedeemValue,
        type: RedeemType,
        list: List<AccountPresentation>,
        s: String?,
        map: Map<String, List<String>>
    )
}
