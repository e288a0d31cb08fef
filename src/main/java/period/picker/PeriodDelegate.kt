package period.picker

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.landedor.entity.Stateful
import com.landedor.entity.filters.Period
import period.picker.databinding.ItemPeriodBinding
import ui.binding.BindingDelegate

/**
 * One period row: its title and the mark of the selected period; a tap picks the period.
 */
fun periodDelegate(
    onClick: (Period) -> Unit,
): BindingDelegate<Stateful<Period>, ItemPeriodBinding> = BindingDelegate(
    inflate = { inflater, parent -> ItemPeriodBinding.inflate(inflater, parent, false) },
    isForType = { item -> item is Stateful<*> && item.item is Period },
    areItemsSame = { old, new -> old.item == new.item },
    areContentsSame = { old, new -> old == new },
    // A change of selection only moves the mark.
    getChangePayload = { old, new -> if (old.isSelected != new.isSelected) Acceptance.ACCEPTED else null },
    bind = { helper, _ ->
        helper.onBind = { binding, item ->
            binding.tvTitle.text = helper.getString(item.item.title)
            binding.ivSelected.isVisible = item.isSelected
            helper.setClickListener { onClick(item.item) }
        }
        helper.onBindPayloads = { binding, item, _ ->
            binding.ivSelected.isVisible = item.isSelected
        }
    },
    createInflaterProvider = { parent -> LayoutInflater.from(parent.context) },
)
