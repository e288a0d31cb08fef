/*
 * Builds BindingDelegate specs for lists. The first is a card spec with a configurable elevation
 * and margin. The second recognises HistoryPresentation items and binds each one through
 * TransactionHistoryBinder, which receives the detail-click callback.
 */
package app.ui.adapters

import app.databinding.AmountCardBinding
import app.ui.dpToPx
import com.landedor.entity.transactions.DetailHistory
import com.landedor.entity.transactions.HistoryPresentation
import ui.binding.BindingDelegate
import ui.binding.ViewBindingHelper

/**
 * By default the elevation is 14 and the margin is 10 dp converted to pixels. Default arguments
 * are evaluated on each call, so the margin follows the current density. ItemSpacingBinder
 * receives the elevation, 0 and the margin, in that order.
 */
fun createCardSpec(
    elevationDp: Float = 14f,
    cardMargin: Int = dpToPx(10).toInt(),
) = BindingDelegate(
    HeaderViewHolderFactory,
    StringTypeMatcher,
    TitleEquality,
    PayloadEqual(),
    NoOpUpdate(),
    ItemSpacingBinder(elevationDp, 0, cardMargin),
    SlotInflater(),
)

/**
 * On every bind call, the last lambda but one replaces onBind with a new TransactionHistoryBinder
 * that captures onDetailClick.
 */
fun createHistorySpec(onDetailClick: (DetailHistory) -> Unit): BindingDelegate<HistoryPresentation, AmountCardBinding> =
    BindingDelegate(
        HistoryItemViewCreator,
        { model: Any? -> model is HistoryPresentation },
        HistoryItemComparator,
        HistoryContentComparator,
        HistoryNoOpBinder,
        { view: ViewBindingHelper<HistoryPresentation, AmountCardBinding>, _: HistoryPresentation ->
            view.onBind = TransactionHistoryBinder(view, onDetailClick)
        },
        HistoryInflaterFactory,
    )
