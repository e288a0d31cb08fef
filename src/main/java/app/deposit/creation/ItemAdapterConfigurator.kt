/*
 * Sets up how a deposit-condition item binds to its view. A full bind fills in the texts, applies
 * the selection and sets the click handler. A payload bind goes to ItemStateUpdater, which updates
 * only the selection.
 */
package app.deposit.creation

import app.deposit.model.PeriodToPercent
import app.ui.binding2.ItemDepositConditionBinding
import com.landedor.entity.Stateful
import ui.binding.ViewBindingHelper

class ItemAdapterConfigurator(private val onItemSelected: Function1<PeriodToPercent, Unit>) :
    Function2<ViewBindingHelper<Stateful<PeriodToPercent>, ItemDepositConditionBinding>, Stateful<PeriodToPercent>, Unit> {

    override fun invoke(
        configurator: ViewBindingHelper<Stateful<PeriodToPercent>, ItemDepositConditionBinding>,
        stateItem: Stateful<PeriodToPercent>
    ) {
        // The rate and description come from the wrapped item, and the selection comes from the
        // Stateful wrapper's isSelected flag.
        configurator.onBind = { viewHolder: ItemDepositConditionBinding, item: Stateful<PeriodToPercent> ->
            viewHolder.run {
                rateText.text = item.item.beautifyInfo
                descriptionText.text = item.item.description

                selectItem(this, item.isSelected)
                // Every full bind replaces the click listener, so a recycled view reports the item
                // it was bound to most recently. The callback gets the unwrapped PeriodToPercent.
                root.setOnClickListener {
                    onItemSelected(item.item)
                }
            }
        }

        configurator.onBindPayloads = ItemStateUpdater
    }
}
