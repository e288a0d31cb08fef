/*
 * Implements PeriodFilterListener by forwarding both callbacks to an AccountPresenter, with
 * dismissal routed through the DelegatingRequester.
 */
package app.history

import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.loan.filters.PeriodFilterListener
import app.storage.DelegatingRequester
import com.landedor.entity.filters.Period

class HistoryNavigator(
  private val router: DelegatingRequester,
  private val dialogs: AccountPresenter
) : PeriodFilterListener {
  /**
   * loadAvailable builds the request and this method only dispatches it.
   */
  override fun onDismiss() {
    router.dispatchRequest(dialogs.loadAvailable())
  }

  /**
   * A null period is passed on unchanged together with the caller's FragmentManager.
   */
  override fun onPeriodSelected(
    fragmentManager: FragmentManager,
    period: Period?
  ) {
    dialogs.showPeriodFilter(fragmentManager, period)
  }
}
