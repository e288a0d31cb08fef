/*
 * Registers one watcher per deposit-state field, and each watcher updates part of the screen when
 * its field changes. Two bindings are written to: the HomeBinding passed in and the fragment's own
 * viewBinding. Some views are shared between watchers. The limit watcher sets the text of
 * secondLabel and thirdLabel, while the error watchers set their colours. In the same way, the
 * balance watchers split the text and the colour of titleText. The property references declared in
 * this package act as the field selectors.
 */
package app.deposit.creation

import android.view.View
import android.widget.LinearLayout
import app.common.ui.StateHolder
import app.ui.CommonUtils
import app.ui.binding2.HomeBinding
import com.google.android.material.button.MaterialButton
import landedor.com.R

class ViewModelBindingsConfigurator(
    private val binding: HomeBinding,
    private val fragment: CreateDepositFragment,
    private val state: CreateDepositFeature.State
) : Function1<StateHolder<CreateDepositFeature.State>.FieldWatcher, Unit> {

    override fun invoke(configurator: StateHolder<CreateDepositFeature.State>.FieldWatcher) {

        // A null limits value hides the whole content layout, and the limit labels keep their old
        // text.
        // The labels follow a change of the limits or of the currency they are in.
        configurator.watchField({ CurrentLimitsProperty.get(this) to selectedDepositCurrency }) { (limits) ->
            binding.contentLayout.visibility = if (limits != null) View.VISIBLE else View.GONE
            limits?.let {
                fragment.viewBinding.run {
                    // The currency comes from the store's current state and not from the watched
                    // pair. Only the limits are destructured.
                    val currency = fragment.store.getState().selectedDepositCurrency
                    // The amount and currency are joined through space_values_not_translatable,
                    // then wrapped in min_limit and highlighted. For example, a min of 100 in a
                    // currency X gives a highlighted "100 X" inside the min-limit sentence.
                    val minAmount =
                        fragment.getString(
                            R.string.space_values_not_translatable,
                            it.min.toString(),
                            currency
                        )
                    thirdLabel.text = minAmount.let {
                        fragment.highlight(fragment.getString(R.string.min_limit, it), it)
                    }
                    val maxAmount = fragment.getString(
                        R.string.space_values_not_translatable,
                        it.max.toString(),
                        currency
                    )
                    // secondLabel shows the maximum, thirdLabel the minimum. The max and min error
                    // watchers colour these same two labels.
                    secondLabel.text = maxAmount.let {
                        fragment.highlight(fragment.getString(R.string.max_limit, it), it)
                    }
                }
            }
        }

        configurator.watchField(SelectedCurrencyProperty) { currency ->
            binding.accountInput.currency = currency
        }

        // This only sets the colour of titleText. The account-balance watcher below sets its text
        // and visibility.
        configurator.watchField(BalanceNotEnoughProperty) { isBalanceNotEnough ->
            binding.titleText.setTextColor(
                if (isBalanceNotEnough) fragment.errorColorValue() else fragment.lightGrayColorValue()
            )
        }

        // A null balance hides the title and leaves its old text. The currency shown is read from
        // the state passed to the constructor.
        configurator.watchField(AccountBalanceProperty) { money ->
            binding.titleText.visibility = if (money != null) View.VISIBLE else View.GONE
            money?.let {
                val balance =
                    fragment.getString(R.string.space_values_not_translatable, CommonUtils.formatDecimal(it), state.selectedDepositCurrency)
                val availableOnAccount = fragment.getString(R.string.available_on_account, balance)
                binding.titleText.text = fragment.highlight(availableOnAccount, balance)
            }
        }

        // An error colours the max-limit label written by the limits watcher.
        configurator.watchField(MaxAmountErrorProperty) { isError ->
            fragment.viewBinding.run {
                secondLabel.setTextColor(
                    if (isError) fragment.errorColorValue() else fragment.lightGrayColorValue()
                )
            }
        }

        // An error colours the min-limit label written by the limits watcher.
        configurator.watchField(MinAmountErrorProperty) { isError ->
            fragment.viewBinding.run {
                thirdLabel.setTextColor(
                    if (isError) fragment.errorColorValue() else fragment.lightGrayColorValue()
                )
            }
        }

        // The settings value is ignored. Removing the listener before adding it keeps a single
        // registration after repeated changes, so a tap fires onTabSelected only once.
        configurator.watchField(SettingsProperty) {
            fragment.viewBinding.run {
                tabLayout.removeOnTabSelectedListener(fragment.lazyMenu.value)
                tabLayout.addOnTabSelectedListener(fragment.lazyMenu.value)
            }
        }

        configurator.watchField(PeriodsProperty) { periods ->
            fragment.conditionsAdapter.submitList(periods)
        }

        // The summary is shown only when a calculation exists and none of the four error flags are
        // set on the constructor's state. For example, a calculation with isMinAmountError true
        // hides the container, label and card, and disables the button.
        configurator.watchField(DepositCalculationProperty) { calculation ->
            val condition = (calculation != null && !state.isCalculationError && !state.isBalanceNotEnough &&
                    !state.isMaxAmountError && !state.isMinAmountError)
            fragment.viewBinding.run {
                (headerBinding.container as LinearLayout).visibility = if (condition) View.VISIBLE else View.GONE
                (headerBinding.button as MaterialButton).setEnabled(condition)
                headerBinding.label.visibility = if (condition) View.VISIBLE else View.GONE
                card.visibility = if (condition) View.VISIBLE else View.GONE
                // The null check is repeated because condition is a plain Boolean and does not
                // smart-cast calculation. When condition is false, the value fields keep their
                // previous text.
                if (condition && calculation != null) {
                    secondValue.value = calculation.prettyAmount
                    fifthValue.value = calculation.prettyPercentRate
                    firstValue.value = calculation.prettyPeriod
                    thirdValue.value = calculation.prettyBonus
                    fourthValue.value = calculation.prettyOverall
                    headerBinding.label.text = calculation.prettySpannableAmount
                }
            }
        }
    }
}
