package app.wiring

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager as b0_2
import app.account.model.AccountPresenter
import app.cards.ui.CardsView
import com.landedor.entity.CardLimitPresentation
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.card.Card
import com.landedor.entity.filters.Period
import com.landedor.entity.stories.Story
import feature.model.SaveMode
import app.cardlimit.CardLimitFragment
import app.di5.CardLimitsSettingsFragment
import app.settings4.CardSettingsFragment
import app.nav.FragmentDestination
import app.navigation.TabRootFactory
import card.replenishment.CardReplenishmentFragment
import com.github.terrakok.cicerone.Router as AppRouter

/**
 * Implements CardsView by forwarding every call to the router or the AccountPresenter.
 */
class CardDetailPresenter(
    private val service: AppRouter,
    private val coordinator: AccountPresenter
) : CardsView {

    override fun showCards(fm: b0_2, cardsViewItems: List<*>) {
        @Suppress("UNCHECKED_CAST")
        coordinator.showAccounts(cardsViewItems as List<com.landedor.entity.Stateful<AccountPresentation>>, true, fm, 0)
    }

    override fun showLimit(limit: CardLimitPresentation) {
        service.sendResult("edit_limit_result", limit)
    }

    /**
     * Registers the callback under the same "edit_limit_result" key that showLimit sends on,
     * before opening the screen.
     */
    override fun showLimitDialog(card: CardLimitPresentation, callback: (Any) -> Unit) {
        service.setResultListener("edit_limit_result") { callback(it) }
        service.navigateTo(FragmentDestination(null, { CardLimitFragment().apply { arguments = bundleOf("arg_limit" to card) } }, true))
    }

    // The card detail's settings button: the card settings screen (MTF k21).
    override fun showCardsScreen(fm: b0_2) {
        service.navigateTo(FragmentDestination(null, { CardSettingsFragment() }, true))
    }

    // The card detail's limits button: the card limits screen (VD CARD_LIMITS_SCREEN 28).
    override fun openLimits() {
        service.navigateTo(FragmentDestination(null, { CardLimitsSettingsFragment() }, true))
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
        val screen = FragmentDestination(null, { CardReplenishmentFragment().apply { arguments = bundleOf("arg_card" to card) } }, true)
        service.navigateTo(screen)
    }

    // The PIN screen leaves through the app's router (its ApiHost's), so it opens on that router,
    // over the card flow: a PIN change ends back on the card settings.
    override fun navigateToChangePinCode() {
        (service as app.storage.DelegatingRequester).dispatchRequest(coordinator.observeByCurrency(mode = SaveMode.UPDATE))
    }

    /**
     * Index 0 asks to block the card, 1 to unblock it: the passcode check confirms it and hands
     * the index back to the settings screen (its IndexListener).
     */
    override fun showBlockCardConfirmation(index: Int, fm: b0_2) {
        coordinator.showToolbar(true, index, fm)
    }

    override fun navigateToPushSettings() {
        val screen = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_23), true)
        service.navigateTo(screen)
    }

    override fun hideProgress() {
        service.exit()
    }
}
