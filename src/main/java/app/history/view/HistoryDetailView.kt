/*
 * Lists the calls a history detail screen must support. These are: show a loading state, show
 * exchange info, show accounts with a selected position, report a successful exchange with a close
 * callback, and close. The last three data calls take a FragmentManager.
 */
package app.history.view

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.entity.exchange.SuccessfullyExchangeResponse

interface HistoryDetailView {

    fun showLoading()

    fun showExchangeInfo(activity: b0_2, ei: ExchangeInfoDTO)

    fun showAccounts(activity: b0_2, accounts: List<Stateful<AccountPresentation>>, selectedPosition: Int)

    fun showExchangeSuccess(
        activity: b0_2,
        successfullyExchange: SuccessfullyExchangeResponse,
        onClose: () -> Unit
    )

    fun close()
}
