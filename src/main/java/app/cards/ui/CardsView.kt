/*
 * Declares the calls a cards screen implements. They hide progress, show dialogs, limits, periods,
 * stories and card lists, and navigate to push settings, PIN change, a card or the limits screen.
 * Several take a FragmentManager imported as b0_2.
 */
package app.cards.ui

import androidx.fragment.app.FragmentManager as b0_2
import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story

interface CardsView {

    fun hideProgress()
    fun showBlockCardConfirmation(index: Int, fm: b0_2)
    fun navigateToPushSettings()
    fun navigateToChangePinCode()
    fun openCard(card: Card)
    fun openStory(fragment: b0_2, story: Story)
    fun showCardsScreen(fragment: b0_2)
    /**
     * The callback receives Any, so implementations must cast the value they get back.
     */
    fun showLimitDialog(limit: CardLimitPresentation, callback: (Any) -> Unit)
    fun showLimit(limit: CardLimitPresentation)
    fun showPeriod(fragment: b0_2, period: Period?, year: Long?)
    fun showCards(fragment: b0_2, cards: List<*>)

    // Opens the card limits screen (the card detail's limits button).
    fun openLimits()

}
