/*
 * Navigation host for the withdrawal flow that reads its start options from fragment arguments and
 * builds the flow's component when asked. The component factory takes an AdsHost from the nearest
 * ServiceProvider parent fragment, else the activity, else the application, and pairs it with the
 * optional QR withdrawal parameters. inject gets or creates that component under scopeName and
 * hands this fragment to it. startScreen asks viewModel for the first destination from the
 * selected currency and the toLandedor flag.
 */
package withdrawal

import androidx.fragment.app.Fragment
import app.base.NavigationHostFragment
import app.nav.Destination
import app.screen.contracts.AdsHost
import app.ui.MemoizedFunction
import com.landedor.entity.enums.QrLinkData
import app.withdraw.WithdrawalComponent
import app.withdraw.WithdrawScreen as WithdrawalFlowComponent
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider
import recycler.getOrNull

class WithdrawalPresenterHost : NavigationHostFragment() {
    // Typed fragment arguments; a stored value of another type fails with ClassCastException.
    private val selectedAccountCurrency: String? by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_selected_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_selected_currency has different class type")
        }
        value as String?
    }

    /**
     * Absent QR parameters yield null, which is passed on to WithdrawalComponent.
     */
    private val withdrawalQrParams: QrLinkData.Withdrawal? by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_withdrawal_qr_params")
        if (value != null && value !is QrLinkData.Withdrawal) {
            throw ClassCastException("Property arg_withdrawal_qr_params has different class type")
        }
        value as QrLinkData.Withdrawal?
    }

    private val toLandedor: Boolean by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_to_landedor")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_to_landedor has different class type")
        }
        // arg_to_landedor is required: a missing argument fails this non-null cast.
        value as Boolean
    }

    init {
        // The factory reads arguments and parent fragments only when it runs, not while this
        // fragment is constructed.
        scopeFactory = {
            val withdrawal = withdrawalQrParams
            val adsHost = generateSequence<Fragment>(parentFragment) { it.parentFragment }
                .firstOrNull { it is ServiceProvider }
                ?.let { it as ServiceProvider }
                ?.let { it.services?.getOrNull(AdsHost::class.java) as AdsHost? }
                ?: (activity as? ServiceProvider)?.services?.getOrNull(AdsHost::class.java) as AdsHost?
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(AdsHost::class.java) as AdsHost?
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            WithdrawalComponent(
                adsHost,
                withdrawal
            )
        }
    }

    override val startScreen: Destination
        get() = viewModel.loadSearch(selectedAccountCurrency, toLandedor)

    override fun inject() {
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as WithdrawalFlowComponent).onWithdrawEvent(this)
    }

    companion object
}
