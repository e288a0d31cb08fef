/*
 * Click handler that ignores the clicked view and passes the card transaction captured at
 * construction to the supplied callback, then returns Unit.
 */
package app.ui.adapters

import com.landedor.entity.card.CardTransactionPresentation

class CardTransactionClickListener(
    onCardClick: Function1<CardTransactionPresentation, Unit>,
    presentation: CardTransactionPresentation,
) : Function1<Any?, Any?> {
    private val onCardClick: Function1<CardTransactionPresentation, Unit> = onCardClick
    private val presentation: CardTransactionPresentation = presentation

    override operator fun invoke(p1: Any?): Any? {
        onCardClick(presentation)
        return Unit
    }
}
