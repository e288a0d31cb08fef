package app.wiring

import androidx.fragment.app.b0_2
import app.account.model.AccountPresenter
import app.cards.ui.CardsView
import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story
import feature.model.SaveMode
import navigation.AppRouter

/**
 * Implements CardsView by forwarding every call to the router or the AccountPresenter.
 */
class CardDetailPresenter(
    private val service: AppRouter,
    private val coordinator: AccountPresenter
) : CardsView {

    override fun showCards(fm: b0_2, cardsViewItems: List<*>) {
        coordinator.showAccounts(cardsViewItems, true, fm, 0)
    }

    override fun showLimit(limit: CardLimitPresentation) {
        service.b("edit_limit_result", limit)
    }

    /**
     * Registers the callback under the same "edit_limit_result" key that showLimit sends on,
     * before opening the screen.
     */
    override fun showLimitDialog(card: CardLimitPresentation, callback: (Any?) -> Unit) {
        service.c("edit_limit_result", callback)
        service.f(k7.d_2(null, r.r_2(card, 11), true))
    }

    override fun showCardsScreen(fm: b0_2) {
        coordinator.showCardsScreen(fragmentManager = fm)
    }

    override fun showPeriod(fm: b0_2, period: Period?, cardId: Long?) {
        // The period filter shows exactly these options, in this order: week, month, then other.
        val periods = listOf(
            Period.Fixed.Week,
            Period.Fixed.Month,
            Period.Other()
        )
        coordinator.showPeriodFilter(fm, period, cardId, periods)
    }

    override fun openStory(fm: b0_2, story: Story) {
        // singletonList is immutable and holds one story, so the start index 0 is the only valid
        // one.
        val path = java.util.Collections.singletonList(story)
        coordinator.showStories(path, 0, fm)
    }

    override fun openCard(card: Card) {
        val screen = k7.d_2(null, r.n0_2(card, 11), true)
        service.f(screen)
    }

    override fun navigateToChangePinCode() {
        service.k(coordinator.observeByCurrency(mode = SaveMode.UPDATE))
    }

    /**
     * Index 0 asks to block the card, 1 to unblock it.
     */
    override fun showBlockCardConfirmation(index: Int) {
        val screen = k7.d_2(null, if (index == 0) a0.b_2.z else u.z0_2.A, true)
        service.f(screen)
    }

    override fun navigateToPushSettings() {
        val screen = k7.d_2(null, androidx.camera.core.g0_2.y, true)
        service.f(screen)
    }

    override fun hideProgress() {
        service.e()
    }
}
