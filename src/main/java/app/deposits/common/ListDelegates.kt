/*
 * Builds RecyclerView list delegates for three placeholder rows: empty state, error and loading.
 * Each compares old and new items by equality, returns no change payload, and inflates its binding
 * from the parent's context without attaching it to the parent. The empty-state delegate sets
 * text, color and vertical margins on every bind, and the error delegate tints its message and
 * forwards clicks to the caller. The WithDefaults variants fill in R.color.black and
 * R.string.nothing_found.
 */
package app.deposits.common

import ui.binding.BindingDelegate
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.SmallErrorBinding
import landedor.com.R

/**
 * Each vertical margin is taken from its override if given, else from the label's current margin,
 * else 0; for example, a top override of 16, no bottom override and an existing bottom margin of 8
 * give margins (0, 16, 0, 8).
 */
fun emptyStateDelegate(
    @ColorRes textColorRes: Int,
    @StringRes textRes: Int,
    topMarginOverride: Int? = null,
    bottomMarginOverride: Int? = null
): BindingDelegate<EmptyStateItem, LabelBinding> = BindingDelegate(
    isForType = { item -> item is EmptyStateItem },
    areItemsSame = { old, new -> old == new },
    areContentsSame = { old, new -> old == new },
    getChangePayload = { _, _ -> null },
    createInflaterProvider = { parent -> LayoutInflater.from(parent.context) },
    bind = { viewBinder, _ ->
        viewBinder.onBind = { holder, _ ->
            holder.label.setText(viewBinder.getString(textRes))
            holder.label.setTextColor(viewBinder.getColor(textColorRes))

            with(holder.label) {
                // The hard cast requires the label to be the item root inside the RecyclerView.
                val layoutParams = layoutParams as RecyclerView.LayoutParams
                // Without an override the current margin is kept
                val newTopMargin =
                    topMarginOverride ?: (holder.label.layoutParams as? MarginLayoutParams)?.topMargin
                    ?: 0
                val newBottomMargin =
                    bottomMarginOverride ?: (holder.label.layoutParams as? MarginLayoutParams)?.bottomMargin
                    ?: 0

                // Left and right are always reset to 0, so any horizontal margin from the layout
                // is dropped.
                layoutParams.setMargins(0, newTopMargin, 0, newBottomMargin)
                // Reassigning the params makes the view request a new layout with the changed
                // margins.
                this.layoutParams = layoutParams
            }
        }
    },
    inflate = { inflater, parent -> LabelBinding.inflate(inflater, parent, false) }
)

fun emptyStateDelegateWithDefaults(
    @ColorRes textColorRes: Int = R.color.black,
    @StringRes textRes: Int = R.string.nothing_found
) = emptyStateDelegate(textColorRes, textRes, null, null)

/**
 * The click listener is registered again on each bind and calls onClick when it fires.
 */
fun errorDelegate(
    @ColorRes textColorRes: Int,
    onClick: () -> Unit
): BindingDelegate<ErrorItem, SmallErrorBinding> = BindingDelegate(
    isForType = { item -> item is ErrorItem },
    areItemsSame = { old, new -> old == new },
    areContentsSame = { old, new -> old == new },
    getChangePayload = { _, _ -> null },
    createInflaterProvider = { parent -> LayoutInflater.from(parent.context) },
    bind = { viewBinder, _ ->
        viewBinder.onBind = { holder, _ ->
            holder.message.setTextColor(viewBinder.getColor(textColorRes))
            viewBinder.setClickListener { onClick() }
        }
    },
    inflate = { inflater, parent -> SmallErrorBinding.inflate(inflater, parent, false) }
)

fun errorDelegateWithDefaults(
    onClick: () -> Unit
) = errorDelegate(R.color.black, onClick)

/**
 * Binds nothing; the inflated layout is shown as it is.
 */
fun loadingDelegate(): BindingDelegate<LoadingItem, RootOnlyBinding> = BindingDelegate(
    isForType = { item -> item is LoadingItem },
    areItemsSame = { old, new -> old == new },
    areContentsSame = { old, new -> old == new },
    getChangePayload = { _, _ -> null },
    createInflaterProvider = { parent -> LayoutInflater.from(parent.context) },
    bind = { _, _ -> },
    inflate = { inflater, parent -> RootOnlyBinding.inflate(inflater, parent, false) },
)
