package app.wiring

import app.main.MainFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost
import card.detail.transactions.CardDetailFragment as CardDetailScreen

/** CARD-01/02 from HOME-04: home's card block opens the card flow with the card detail. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> shown() = host.fragments().any { it is T }

    private fun openCard(status: Int = 5): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 120.5)
        server.cards.setStatus("ann@mail.example", status)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        return host
    }

    @Test
    fun theCardBlockOpensTheCardDetailAndBackReturnsHome() {
        openCard()
        assertTrue(host.fragments().toString(), shown<CardDetailFragment>() && shown<CardDetailScreen>())
        assertTrue(host.screen(), host.texts().containsAll(listOf("•••• 4321", "120.5 EUR")))
        host.click("ib_back")
        assertTrue(host.fragments().toString(), shown<MainFragment>() && !shown<CardDetailScreen>())
    }

    @Test
    fun theStatementListsTheCardsOperationsTheDebitChipKeepsOnlyPaymentsAndARowOpensItsSheet() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 100.0)
        server.cards.addTransaction("ann@mail.example", "credit", 50.0, "Salary")
        server.cards.addTransaction("ann@mail.example", "debit", 30.0, "Corner Shop")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("120.0 EUR", "Salary", "Corner Shop")) })
        // The chip's card takes the tap.
        (host.view("filter_debit") as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Corner Shop") && !host.texts().contains("Salary") })
        // A tap on the row opens the operation sheet.
        (host.view("tv_merchant_name").parent.parent as android.view.View).performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<app.history.detail.HistoryDetailFragment>())
    }

    @Test
    fun aCardBlockedByItsOwnerShowsWhoBlockedItInsteadOfTheBalance() {
        openCard(status = 3)
        val texts = host.texts()
        assertTrue(host.screen(), texts.contains("Card blocked by you"))
        assertFalse(texts.contains("120.5 EUR"))
    }

    @Test
    fun closedAdviceStaysClosedOnTheNextVisit() {
        openCard()
        host.click("ib_close_message")
        assertFalse(host.texts().contains("Learn more about your card"))
        host.launch().click("layout_card")
        assertTrue(shown<CardDetailScreen>())
        assertFalse(host.texts().contains("Learn more about your card"))
    }
}
