/*
 * Robolectric UI tests that drive the app's card flow through an AppHost wired to a BackendServer.
 * Each test first seeds the server with a user, card, transactions or wallet, then signs in,
 * launches the app, taps views by their id names and settles. It then asserts on three things:
 * which fragments are present, which texts are visible, and the state the server holds afterwards.
 * The server and host fields are shared by all helpers. Seeding must happen before signIn and
 * launch, because the app reads the seeded data only when its screens load.
 */
package app.wiring

import app.main.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost
import card.detail.transactions.CardDetailFragment as CardDetailScreen

/** CARD-01..11 from HOME-04: home's card block opens the card flow, its screens and the card order. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * server and host, and tearDown stops that server afterwards.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    /**
     * Inline with a reified type, so the `is T` check works at runtime. It is true as soon as any
     * fragment that host.fragments() returns is a T.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /**
     * Seeds one user with one EUR card holding 120.5 and sets the card's status. It then signs in,
     * launches home and taps the card block. It returns the host so a caller can chain its next
     * click. The default status is 5; the owner-blocked test below passes 3.
     */
    private fun openCard(status: Int = 5): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        // The card number ends in 4321, which the detail screen shows as "•••• 4321".
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 120.5)
        server.cards.setStatus("ann@mail.example", status)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        return host
    }

    @Test
    fun theCardBlockOpensTheCardDetailAndBackReturnsHome() {
        openCard()
        // Two fragments must be present at once: a CardDetailFragment from this package and the
        // transactions screen imported as CardDetailScreen. The fragment list is the failure
        // message.
        assertTrue(host.fragments().toString(), shown<CardDetailFragment>() && shown<CardDetailScreen>())
        // settleUntil's result is asserted, so both the masked number and the 120.5 EUR balance
        // must appear while the host settles.
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("•••• 4321", "120.5 EUR")) })
        // ib_back is the screen's own back button. The check that follows needs home shown and the
        // card screen gone.
        host.click("ib_back")
        assertTrue(host.fragments().toString(), shown<MainFragment>() && !shown<CardDetailScreen>())
    }

    @Test
    fun backOnTheCardsSettingsOrLimitsReturnsToTheCardDetail() {
        openCard().click("action_settings")
        assertTrue(host.fragments().toString(), shown<app.settings4.CardSettingsFragment>())
        // The system back press, not the screen's arrow; the card detail must come back and the
        // settings screen must be gone.
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<CardDetailScreen>() && !shown<app.settings4.CardSettingsFragment>() })
        // The same back rule is then checked for the limits screen.
        host.click("action_limits")
        assertTrue(host.fragments().toString(), shown<app.di5.CardLimitsSettingsFragment>())
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<CardDetailScreen>() && !shown<app.di5.CardLimitsSettingsFragment>() })
        // a statement reload then covers the list on the view rebuilt on the way back
        val detail = host.fragments().filterIsInstance<CardDetailScreen>().single()
        // Only isEmptyLoading changes, in a copy of the store's current state, and renderState
        // draws that state directly.
        detail.renderState(detail.store.getState().copy(isEmptyLoading = true))
        // A null lookup means the transaction list is no longer in the view tree at all.
        assertTrue(host.screen(), detail.requireView().findViewById<android.view.View>(landedor.com.R.id.rv_transactions) == null)
    }

    @Test
    fun theStatementListsTheCardsOperationsTheDebitChipKeepsOnlyPaymentsAndARowOpensItsSheet() {
        // The card starts at 100.0; a 50.0 credit and a 30.0 debit give the 120.0 EUR the screen
        // must show.
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 100.0)
        server.cards.addTransaction("ann@mail.example", "credit", 50.0, "Salary")
        server.cards.addTransaction("ann@mail.example", "debit", 30.0, "Corner Shop")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("120.0 EUR", "Salary", "Corner Shop")) })
        // The chip's card takes the tap.
        (host.view("filter_debit") as android.view.ViewGroup).getChildAt(0).performClick()
        // The debit chip keeps "Corner Shop", the debit, and drops "Salary", the credit.
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Corner Shop") && !host.texts().contains("Salary") })
        // A tap on the row opens the operation sheet.
        (host.view("tv_merchant_name").parent.parent as android.view.View).performClick()
        host.settle()
        // After the row tap, the operation's HistoryDetailFragment must be present.
        assertTrue(host.fragments().toString(), shown<app.history.detail.HistoryDetailFragment>())
    }

    @Test
    fun aCardBlockedByItsOwnerShowsWhoBlockedItInsteadOfTheBalance() {
        // Status 3 is the owner-blocked case; that label replaces the balance.
        openCard(status = 3)
        val texts = host.texts()
        assertTrue(host.screen(), texts.contains("Card blocked by you"))
        // The seeded 120.5 EUR balance must not be shown.
        assertFalse(texts.contains("120.5 EUR"))
    }

    @Test
    fun closedAdviceStaysClosedOnTheNextVisit() {
        openCard()
        host.click("ib_close_message")
        assertFalse(host.texts().contains("Learn more about your card"))
        // A fresh launch and tap count as the next visit; the advice must stay closed across it.
        host.launch().click("layout_card")
        assertTrue(shown<CardDetailScreen>())
        assertFalse(host.texts().contains("Learn more about your card"))
    }

    /**
     * Taps the key views tv_0..tv_9, one per character, in order, then settles once. It serves
     * PINs, passcodes and card digits alike.
     */
    private fun enter(code: String) {
        code.forEach { host.click("tv_$it", 100) }
        host.settle()
    }

    /**
     * Fails with a screen dump as the message if any of the given texts never appears while
     * settling.
     */
    private fun settleUntilShown(vararg texts: String) =
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(texts.toList()) })

    @Test
    fun theLimitsListShowsTheCardsLimitsAndAnEditedLimitIsSavedAndListed() {
        openCard().click("action_limits")
        // Amounts show two decimals with a space between thousands: 1000 set and 5000 highest, in
        // EUR.
        settleUntilShown("Purchases per day", "1 000.00 EUR", "5 000.00 EUR")
        (host.view("rv_card_limits") as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(landedor.com.R.id.btn_change).performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<app.cardlimit.CardLimitFragment>())
        (host.view("til_amount") as com.google.android.material.textfield.TextInputLayout).editText!!.setText("2500")
        host.settle()
        // Clicks the terms box only when it is an unchecked CheckBox, so a box that starts checked
        // is not toggled off.
        if (host.view("cb_terms").let { it is android.widget.CheckBox && !it.isChecked }) host.click("cb_terms")
        (host.view("btn_save") as com.landedor.global.widgets.LoadingButton).button.performClick()
        // Saving must close the edit screen, and the list must then show 2500 formatted as "2
        // 500.00 EUR".
        assertTrue(host.screen(), host.settleUntil { !shown<app.cardlimit.CardLimitFragment>() })
        assertTrue(host.screen(), host.settleUntil { host.texts().any { it == "2 500.00 EUR" } })
        // The row labels the limit set and the highest allowed.
        val row = (host.view("rv_card_limits") as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // Text 0 of the row is skipped; texts 1 to 4 must be the two labels and their values, in
        // order.
        assertEquals(listOf("Limit set", "2 500.00 EUR", "Highest allowed", "5 000.00 EUR"), host.textsIn(row).subList(1, 5))
    }

    @Test
    fun changingThePinAsksTheCurrentOneAndAMismatchStartsTheEntryAgainOnTheScreen() {
        openCard().click("action_settings")
        // Changing the PIN opens the same CardActivationFragment that card activation uses.
        host.click("btn_change_pin_code")
        assertTrue(host.fragments().toString(), shown<cardactivation.CardActivationFragment>())
        // Entry order is current PIN, new PIN, then the new PIN again; the server's PIN starts as
        // 0000.
        enter("0000"); host.click("btn_apply")
        enter("1234"); host.click("btn_apply")
        // 5678 does not match 1234, so entry starts again on the same screen and the server keeps
        // 0000.
        enter("5678"); host.click("btn_apply")
        assertTrue(host.fragments().toString(), shown<cardactivation.CardActivationFragment>())
        assertEquals("0000", server.cards.pin("ann@mail.example"))
        // the backspace takes the last digit back
        enter("0009"); host.click("btn_backspace"); enter("0"); host.click("btn_apply")
        enter("1234"); host.click("btn_apply")
        enter("1234"); host.click("btn_apply")
        // The server's PIN must become 1234.
        assertTrue(host.screen(), host.settleUntil { server.cards.pin("ann@mail.example") == "1234" })
        // CARD-08: the change ends back on the card settings, in the card flow
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.settings4.CardSettingsFragment>() && !shown<cardactivation.CardActivationFragment>() })
        // isShown also needs every ancestor to be visible, so the settings screen itself must be
        // on screen.
        assertTrue(host.screen(), host.view("btn_change_pin_code").isShown)
    }

    @Test
    fun aWrongCurrentPinIsRefusedAndThePinStays() {
        openCard().click("action_settings")
        host.click("btn_change_pin_code")
        // 9999 is wrong, while the new PIN and its repeat agree, so the refusal comes from the
        // current PIN alone.
        enter("9999"); host.click("btn_apply")
        enter("1234"); host.click("btn_apply")
        enter("1234"); host.click("btn_apply")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Wrong current PIN") })
        // The server's PIN is still 0000.
        assertEquals("0000", server.cards.pin("ann@mail.example"))
        // the arrow leaves the entry for the card settings
        host.toolbarBack(host.fragments().last { it is cardactivation.CardActivationFragment })
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.settings4.CardSettingsFragment>() && !shown<cardactivation.CardActivationFragment>() })
    }

    @Test
    fun smsAlertsAreTurnedOnWithAPhoneNumberThatTheScreenShowsNextTime() {
        openCard().click("action_settings")
        host.click("btn_notifications")
        assertTrue(host.fragments().toString(), shown<app.cyrilor.CyriLorFragment>())
        // The alerts switch is turned on before the number field is filled.
        host.click("sm_notifications")
        // CARD-09: a number typed with spaces is counted without them
        (host.view("til_number") as com.google.android.material.textfield.TextInputLayout).editText!!.setText("+49 1512 345 6789")
        host.settle()
        // Save must be enabled even with the spaces in the typed number.
        assertTrue(host.view("btn_save").isEnabled)
        host.click("btn_save")
        host.settle()
        // Reopens home, the card, its settings and notifications to get a fresh read of the saved
        // number.
        host.launch().click("layout_card")
        host.click("action_settings")
        host.click("btn_notifications")
        // "+49 1512 345 6789" must come back as "+4915123456789", with the spaces gone.
        assertTrue(host.screen(), host.settleUntil {
            (host.view("til_number") as com.google.android.material.textfield.TextInputLayout).editText!!.text.toString() == "+4915123456789"
        })
    }

    @Test
    fun aTopUpFromTheFirstAccountMovesTheAmountOntoTheCard() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        // CARD-10: the stand-in's own card is a EUR card, as the top-up screen shows it
        val wallet = server.wallet("ann@mail.example")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        // The deposit action opens the card top-up screen.
        host.click("action_deposit")
        assertTrue(host.fragments().toString(), shown<card.replenishment.CardReplenishmentFragment>())
        host.settle()
        // The account pages come from the accounts module: the first is the USD account.
        assertTrue(host.screen(), host.settleUntil { !host.texts().contains("Could not load") && host.texts().contains("USD") })
        host.type("et_sum", "35.30")
        host.settle()
        // The first page is the USD account: 35.30 USD at the rate table's 1 / 1.1 gives 32.09 EUR.
        assertTrue(host.screen(), host.settleUntil { host.texts().any { it.startsWith("32.09") && it.endsWith("EUR") } })
        (host.view("btn_transfer") as com.landedor.global.widgets.LoadingButton).button.performClick()
        // The USD account falls by the 35.30 sent, to 1215.20, so it held 1250.50 before.
        assertTrue(host.screen(), host.settleUntil { wallet.balance("USD") == "1215.20" })
        // A fresh launch reloads the card so its new balance can be read.
        host.launch().click("layout_card")
        // 420.75 + 32.09, to the cent
        settleUntilShown("452.84 EUR")
    }

    @Test
    fun aTopUpAboveTheAccountsBalanceIsHeldBack() {
        openCard().click("action_deposit")
        // 5000 is more than the account holds; the error text shows and the transfer button stays
        // off.
        host.type("et_sum", "5000")
        host.settle()
        assertTrue(host.screen(), host.texts().contains("The amount is greater than the balance"))
        assertFalse((host.view("btn_transfer") as com.landedor.global.widgets.LoadingButton).button.isEnabled)
    }

    /**
     * Logs in through the login screens instead of host.signIn. The eight 1s typed here come
     * before later passcode checks that accept 1111.
     */
    private fun logInWithPasscode() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 120.5)
        host.launch().click("btn_login")
        host.type("et_email", "ann@mail.example")
        host.type("et_password", "Secret123!x")
        host.click("btn_login")
        enter("11111111")
        host.click("tv_later")
    }

    @Test
    fun blockingAndUnblockingTheCardAreConfirmedWithThePasscode() {
        logInWithPasscode()
        host.click("layout_card")
        host.click("action_settings")
        host.click("btn_block_card")
        // Blocking asks for the passcode first, on a CheckPasscodeFragment.
        assertTrue(host.fragments().toString(), shown<app.dialogs.CheckPasscodeFragment>())
        enter("1111")
        // After 1111, the unblock button replaces the block button; the reverse follows below.
        assertTrue(host.screen(), host.settleUntil { host.view("btn_unblock_card").isShown })
        host.click("btn_unblock_card")
        enter("1111")
        assertTrue(host.screen(), host.settleUntil { host.view("btn_block_card").isShown })
    }

    /**
     * A user with a KYC level (3 by default) and a wallet. The card record has no number, currency
     * or status and a 0.0 balance. It signs in but does not launch.
     */
    private fun noCardYet(kyc: Int = 3) {
        server.createUser("Ann Lee", "ann@mail.example", "Secret123!x", true)
        server.setKycLevel("ann@mail.example", kyc)
        server.wallet("ann@mail.example")
        server.cards.setCard("ann@mail.example", null, null, 0.0, null)
        host.signIn("ann@mail.example", "Secret123!x")
    }

    @Test
    fun theOrderBannerOpensTheOrderAndAConfirmedOrderIsPaidAndWaits() {
        noCardYet()
        host.launch()
        // The banner's own card takes the tap.
        (host.view("banner_drarinor") as android.view.ViewGroup).getChildAt(0).performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<app.cardorder3.CardOrderFragment2>())
        // Waits until the order form is there and its order button is enabled.
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder.defaultstatus.DefaultStatusFragment>() && host.view("btn_order").isEnabled })
        host.type("auto_tv_country", "Estonia")
        host.type("et_address", "Narva mnt 5, Tallinn")
        host.type("et_phone", "+37255512345")
        orderWithSecretWord()
        // The EUR balance the server reports once the order is paid.
        assertEquals("290", server.wallet("ann@mail.example").balance("EUR"))
    }

    @Test
    fun withNoAccountInTheCardsCurrencyTheOrderOffersToCreateOne() {
        noCardYet()
        // Her only account is in bitcoin: no account in a currency the card is priced in.
        server.wallet("ann@mail.example").clear()
        server.wallet("ann@mail.example").setBalance("BTC", "0.5")
        host.launch()
        (host.view("banner_drarinor") as android.view.ViewGroup).getChildAt(0).performClick()
        // While btn_create_account cannot be looked up, the failure counts as false instead of
        // ending the test.
        assertTrue(host.screen(), host.settleUntil { runCatching { host.view("btn_create_account").isShown }.getOrDefault(false) })
        // Create account (OtherPeriodClickListener, the screen's own kind) opens the new account.
        host.click("btn_create_account")
        // Creating an account must open CreateAccountFragment.
        assertTrue(host.fragments().toString(), host.settleUntil { shown<account.create.CreateAccountFragment>() })
    }

    @Test
    fun aHolderNameTooLongForTheCardShowsTheMessageWhoseTapChecksTheForm() {
        noCardYet()
        host.launch()
        (host.view("banner_drarinor") as android.view.ViewGroup).getChildAt(0).performClick()
        host.settle()
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder.defaultstatus.DefaultStatusFragment>() && host.view("btn_order").isEnabled })
        // The form's view is taken once so the message view can be checked after each typing.
        val form = host.fragments().filterIsInstance<app.cardorder.defaultstatus.DefaultStatusFragment>().single().requireView()
        val message = form.findViewById<android.view.View>(landedor.com.R.id.tv_card_name_message)
        host.type("et_name", "Anna")
        host.type("et_surname", "Kowalski-Nowak")
        // "Anna" plus a space plus "Kowalski-Nowak" is 19 characters and fits; one more letter
        // makes 20 and shows the message.
        assertFalse("4 + 1 + 14 characters fit", message.isShown)
        host.type("et_surname", "Kowalski-Nowakx")
        assertTrue("20 characters don't", message.isShown)
        // With the address emptied, tapping the message checks the form, and the address field
        // must show an error.
        host.type("et_address", "")
        message.performClick()
        host.settle()
        assertTrue(host.screen(), (host.view("til_address") as com.google.android.material.textfield.TextInputLayout).error != null)
    }

    /**
     * Types the secret word and taps order. It ticks the conditions only if they are an unchecked
     * CompoundButton, confirms, and waits for the waiting status screen.
     */
    private fun orderWithSecretWord() {
        host.type("et_secret_word", "Marmalade")
        host.click("btn_order")
        if (host.view("cb_confirm_card_order_conditions").let { it is android.widget.CompoundButton && !it.isChecked }) host.click("cb_confirm_card_order_conditions")
        host.click("btn_confirm")
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder2.WaitingOrderStatusFragment>() })
    }

    @Test
    fun theOrderStatusCardOpensTheShippingAndTheDeclinedStatus() {
        noCardYet()
        // A card in SHIPPING status; its status card opens the shipping screen.
        server.cards.setCard("ann@mail.example", "4000 **** **** 1111", "EUR", 0.0, "SHIPPING")
        host.launch().click("cv_card_order_status")
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder.shipping.ShippingOrderStatusFragment>() })
        // Switching the order to DECLINE with a reason must open the decline screen, which shows
        // that reason.
        server.cards.setOrderStatus("ann@mail.example", "DECLINE", "The address could not be checked")
        host.launch().click("cv_card_order_status")
        assertTrue(host.screen(), host.settleUntil { shown<app.zenvivel.DeclineOrderStatusFragment>() })
        settleUntilShown("The address could not be checked")
    }

    @Test
    fun aDeliveredCardIsActivatedFromHomeWithItsLastDigitsAndANewPin() {
        noCardYet()
        // A card in ACTIVATION status whose number ends in 1111; the status card opens the
        // activation entry.
        server.cards.setCard("ann@mail.example", "400000******1111", "EUR", 0.0, "ACTIVATION")
        host.launch().click("cv_card_order_status")
        assertTrue(host.fragments().toString(), shown<cardactivation.CardActivationFragment>())
        // Six digits ending in the card's 1111 are entered, then the PIN 4321 twice.
        enter("991111"); host.click("btn_apply")
        enter("4321"); host.click("btn_apply")
        enter("4321"); host.click("btn_apply")
        assertTrue(host.screen(), host.settleUntil { server.cards.pin("ann@mail.example") == "4321" })
        host.launch()
        // Once activated, home shows the card block.
        assertTrue(host.screen(), host.settleUntil { host.view("layout_card").isShown })
    }

    @Test
    fun theStatementPeriodPickerNarrowsTheStatementToTheLastWeek() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.cards.issueCard("ann@mail.example", "4111112222334321", "EUR", 100.0)
        server.cards.addTransaction("ann@mail.example", "debit", 30.0, "Corner Shop")
        // The extra argument 10 puts this operation outside the week that the first period option
        // picks, as the final assertion shows.
        server.cards.addTransaction("ann@mail.example", "debit", 20.0, "Old Shop", 10)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("layout_card")
        settleUntilShown("Corner Shop", "Old Shop")
        (host.view("filter_period") as android.view.ViewGroup).getChildAt(0).performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<period.picker.PeriodPickerFragment>())
        settleUntilShown("Week", "Month", "Other")
        (host.view("rv_periods") as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Only the recent debit stays in the statement.
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Corner Shop") && !host.texts().contains("Old Shop") })
    }

    @Test
    fun aDeclinedOrderIsSentAgainFromTheDeclineScreensPrefilledFormAndWaits() {
        noCardYet()
        host.launch()
        (host.view("banner_drarinor") as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder.defaultstatus.DefaultStatusFragment>() && host.view("btn_order").isEnabled })
        host.type("auto_tv_country", "Estonia")
        host.type("et_address", "Narva mnt 5, Tallinn")
        host.type("et_phone", "+37255512345")
        orderWithSecretWord()
        // The server declines the order that was just sent.
        server.cards.setOrderStatus("ann@mail.example", "DECLINE", "The address could not be checked")
        host.launch().click("cv_card_order_status")
        // The decline screen carries its own order form, with the order button enabled.
        assertTrue(host.screen(), host.settleUntil { shown<app.zenvivel.DeclineOrderStatusFragment>() && host.view("btn_order").isEnabled })
        // The form holds the earlier order; only the address is changed.
        assertEquals("Estonia", (host.view("auto_tv_country") as android.widget.TextView).text.toString())
        host.type("et_address", "Narva mnt 7, Tallinn")
        // CARD-03/05: the order sent the phone, so the decline form has it too
        assertEquals("+37255512345", (host.view("et_phone") as android.widget.TextView).text.toString())
        // The form is sent again and the order must return to waiting.
        orderWithSecretWord()
        host.launch().click("cv_card_order_status")
        assertTrue(host.screen(), host.settleUntil { shown<app.cardorder2.WaitingOrderStatusFragment>() })
        // The EUR balance is still 290, as after the first order, so resending charged nothing
        // more.
        assertEquals("290", server.wallet("ann@mail.example").balance("EUR"))
    }
}
