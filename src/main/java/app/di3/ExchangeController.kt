/*
 * Implements HistoryDetailView by passing account lists and exchange info to the AccountPresenter,
 * closing through the DelegatingRequester, and showing the exchange result as a
 * SuccessfullyExchangeFragment dialog. showExchangeSuccess uses neither constructor dependency; it
 * builds the fragment itself.
 */
package app.di3

import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.exchange.ui.SuccessfullyExchangeFragment
import app.history.view.HistoryDetailView
import app.storage.DelegatingRequester
import androidx.core.os.bundleOf
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.entity.exchange.SuccessfullyExchangeResponse

class ExchangeController(
    val presenter: AccountPresenter,
    val navigator: DelegatingRequester
): HistoryDetailView {
    override fun showExchangeSuccess(
        childFragmentManager: FragmentManager,
        successfullyExchangeResponse: SuccessfullyExchangeResponse,
        resultProvider: () -> Unit
    ) {
        // The response goes into the fragment's arguments under "arg_exchange_response", while
        // resultProvider is set as a plain property. The argument survives fragment recreation,
        // but the callback is not restored with it.
        SuccessfullyExchangeFragment().apply {
            arguments = bundleOf(
                "arg_exchange_response" to successfullyExchangeResponse
            )
            this.resultProvider = resultProvider
        }.show(childFragmentManager, null)
    }

    override fun showLoading() {
        // The flow's requester has no loading state of its own; the exchange screen shows its
        // loading in its own views, and nothing calls this.
    }

    override fun showAccounts(fragmentManager: FragmentManager, value: List<Stateful<AccountPresentation>>, requestCode: Int) {
        presenter.showAccounts(value, true, fragmentManager, requestCode)
    }

    override fun close() {
        navigator.closeDelegate()
    }

    override fun showExchangeInfo(
        fragmentManager: FragmentManager,
        dto: ExchangeInfoDTO
    ) {
        presenter.showExchangeInfo(fragmentManager, dto)
    }
}
