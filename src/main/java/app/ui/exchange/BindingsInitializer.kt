/*
 * Binds the exchange screen's views to fields of the feature state. When invoked with a field
 * watcher, it registers one watch per property selector object, each turning a state field into an
 * adapter list, account view contents, rate text or skeleton and frame visibility.
 */
package app.ui.exchange

import androidx.core.view.isVisible
import app.common.ui.StateHolder
import app.ui.CommonUtils
import app.ui.toggleState
import bindings.ScreenBinding

class BindingsInitializer(
    private val fragment: ExchangeFragment,
    private val binding: ScreenBinding,
) : (StateHolder<ExchangeFeature.State>.FieldWatcher) -> Unit {

    override fun invoke(fieldWatcher: StateHolder<ExchangeFeature.State>.FieldWatcher) {
        fieldWatcher.watchField(PercentValuesProperty) {
            // The whole percent list is handed to the adapter on every change.
            fragment.percentAdapter.submitList(it)
        }

        fieldWatcher.watchField(SelectedFromAccountProperty) {
            // A null from-account is skipped, so buyView keeps its last currency and balance
            // rather than being cleared.
            it?.let { selectedFromAccount ->
                fragment.binding.buyView.apply {
                    setCurrency(selectedFromAccount.currency)
                    setAvailableBalance(CommonUtils.formatPlain(selectedFromAccount.balance))
                }
            }
        }
        fieldWatcher.watchField(SelectedToAccountProperty) {
            // The to-account fills sellView the same way, and null leaves it unchanged.
            it?.let { selectedToAccount ->
                fragment.binding.sellView.apply {
                    setCurrency(selectedToAccount.currency)
                    setAvailableBalance(CommonUtils.formatPlain(selectedToAccount.balance))
                }
            }
        }

        fieldWatcher.watchField(FormattedExchangeRateProperty) {
            // A null rate clears the text instead of leaving a stale value.
            binding.subtitleText.text = it ?: ""
        }
        fieldWatcher.watchField(FormattedReverseExchangeRateProperty) {
            binding.valueText.text = it ?: ""
        }

        // One flag drives all three text states; the rate frames show once the target account has
        // loaded (their skeletons stand in meanwhile).
        fieldWatcher.watchField(IsToAccountLoadingProperty) {
            fragment.priceSkeleton.toggleState(it)
            fragment.summarySkeleton.toggleState(it)
            fragment.exchangeRateSkeleton.toggleState(it)

            binding.contentFrame.isVisible = !it
            binding.headerFrame.isVisible = !it
        }
    }
}
