package app.purchase.crypto

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import cardpayment.CreatePurchasePaymentFragment
import cynera.history.CyneRaHistoryFragment
import com.google.android.material.button.MaterialButton
import drarinor.ui.PurchaseCryptoWithCardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** WDR-09..13: buying crypto with a card, from the "+" quick-actions sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCryptoJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @Before
    fun openThePurchaseForm() {
        // The signed-in user from this step is the one every order and history request belongs to.
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_add")
        host.click("action_purchase_crypto_with_card")
    }

    @After
    fun tearDown() = server.stop()

    private fun field(id: String): EditText {
        // Each amount component holds its own child with the id "et", looked up by name at run
        // time; findViewById under the given component picks that component's field.
        val et = host.app.resources.getIdentifier("et", "id", host.app.packageName)
        return host.view(id).findViewById(et)
    }

    /**
     * Setting the text triggers the form's quote logic; settling lets it run before the test reads
     * the quote count.
     */
    private fun typeAmount(text: String) {
        field("to_amount_input").setText(text)
        host.settle()
    }

    private fun continueButton(): MaterialButton = button("btn_continue")

    /**
     * The id names a frame whose direct children must hold exactly one MaterialButton; single()
     * throws on none or several. Enabled state and clicks belong to that inner button, not to the
     * frame.
     */
    private fun button(id: String): MaterialButton {
        val frame = host.view(id) as ViewGroup
        return (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<MaterialButton>().single()
    }

    /** Clicks the row that shows the text, inside the fragment's view. */
    private fun clickText(root: View, text: String) {
        // Flattens the view tree depth first, root included.
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // Picks the first TextView whose whole text equals the given one. If none matches, the
        // AssertionError lists every text found, to show what the dialog held.
        var row: View? = walk(root).firstOrNull { (it as? TextView)?.text?.toString() == text }
            ?: throw AssertionError(walk(root).mapNotNull { (it as? TextView)?.text }.toString())
        // Climbs from the label to the nearest ancestor with a click listener, since the label
        // itself may not handle clicks; the !! throws if no ancestor has one.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        host.settle()
    }

    /**
     * The result of settleUntil is not checked here; if the card form never opens, single() throws
     * instead.
     */
    private fun payForm(): CreatePurchasePaymentFragment {
        typeAmount("200")
        continueButton().performClick()
        host.settleUntil { host.fragments().any { it is CreatePurchasePaymentFragment } }
        return host.fragments().filterIsInstance<CreatePurchasePaymentFragment>().single()
    }

    private fun quotes() = server.receivedOperations().count { it == "purchase:getPreOrderInfo" }

    @Test
    fun anAmountIsQuotedAndTheOrderOpensTheCardForm() {
        assertTrue(host.fragments().any { it is PurchaseCryptoFragment })
        assertTrue(host.fragments().any { it is PurchaseCryptoWithCardFragment })
        // 0.0025 is the coin amount the form shows before anything is typed, which at the rate
        // above is 100.
        assertEquals("0.0025", field("from_amount_input").text.toString())
        assertTrue(host.texts().contains("10 EUR – 5000 EUR"))

        // 200 at 40000 per coin gives 0.005 after one quote.
        typeAmount("200")
        assertEquals(1, quotes())
        assertEquals("0.005", field("from_amount_input").text.toString())

        continueButton().performClick()
        host.settle()
        assertTrue("purchase:newPurchase" in server.receivedOperations())
        assertTrue(host.fragments().toString(), host.fragments().any { it is CreatePurchasePaymentFragment })
    }

    @Test
    fun anAmountOutsideTheLimitsIsNotQuotedAndCannotBeOrdered() {
        // Just above the upper limit: no quote is requested and Continue stays off.
        typeAmount("5000.01")
        assertEquals(0, quotes())
        assertFalse(continueButton().isEnabled)

        // The limits are inclusive.
        typeAmount("5000")
        assertEquals(1, quotes())
        assertEquals("0.125", field("from_amount_input").text.toString())
        assertTrue(continueButton().isEnabled)

        // Only the last of quick edits is quoted.
        field("to_amount_input").setText("20")
        typeAmount("40")
        assertEquals(2, quotes())
        assertEquals("0.001", field("from_amount_input").text.toString())

        // A failed quote says so and gives the rate back for the next amount.
        server.failNext("getPreOrderInfo", 500, "Quotes are down")
        typeAmount("300")
        assertTrue(host.texts().toString(), host.texts().contains("Quotes are down"))
        assertTrue(host.view("rate_info").isShown)
    }

    @Test
    fun theFormOpensThePurchaseHistory() {
        // The rate text is read through the form's binding before leaving, to compare it with the
        // rebuilt view later.
        val shownRate = host.fragments().filterIsInstance<PurchaseCryptoWithCardFragment>().single().binding.layoutPurchaseBlock.rateText.text.toString()
        assertTrue(shownRate, shownRate.isNotBlank())
        host.click("btn_history")
        assertTrue(host.fragments().toString(), host.fragments().any { it is CyneRaHistoryFragment })
        assertTrue("accounts:accountGetPurchasesHistory" in server.receivedOperations())
        // back on the form, a quote covers the rate on the view rebuilt for it
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { host.fragments().none { it is CyneRaHistoryFragment } })
        val form = host.fragments().filterIsInstance<PurchaseCryptoWithCardFragment>().single()
        assertEquals(shownRate, form.binding.layoutPurchaseBlock.rateText.text.toString())
        // Rendering a copy of the current state with isCalculating set, with no server call,
        // checks that the rate TextView is detached from its parent while a quote runs.
        form.renderState(form.store.getState().copy(isCalculating = true))
        assertTrue(host.screen(), form.binding.layoutPurchaseBlock.rateText.parent == null)
    }

    @Test
    fun theLimitsFollowThePayCurrency() {
        // The currency selector sits inside the amount component, so its id is looked up by name
        // and searched under to_amount_input.
        val footer = host.app.resources.getIdentifier("ll_currency", "id", host.app.packageName)
        host.view("to_amount_input").findViewById<View>(footer).performClick()
        host.settle()
        // The picker is taken to be the last DialogFragment, and the row search starts at its
        // window's decor view.
        val picker = host.fragments().filterIsInstance<DialogFragment>().last()
        clickText(picker.dialog!!.window!!.decorView, "USD — USD")
        // Choosing USD switches the limits line from EUR to USD.
        assertTrue(host.texts().toString(), host.texts().contains("10 USD – 5000 USD"))
        assertFalse(host.texts().contains("10 EUR – 5000 EUR"))
    }

    @Test
    fun theCardFormMasksItsInputAndPaysTheOrder() {
        payForm()
        // The field formats input as it is typed: 16 digits show in groups of four, and "1230"
        // shows as "12/30".
        host.type("et_card_number", "4111111111111111")
        host.type("et_card_validity", "1230")
        host.type("et_cvc", "123")
        host.type("et_card_holder_name", "Ann Smith")
        assertEquals("4111 1111 1111 1111", (host.view("et_card_number") as TextView).text.toString())
        assertEquals("12/30", (host.view("et_card_validity") as TextView).text.toString())
        assertTrue(button("btn_pay").isEnabled)

        button("btn_pay").performClick()
        host.settle()
        assertTrue(server.receivedOperations().toString() + host.texts(),
            host.settleUntil { host.fragments().any { it is purchase.payment.PurchasePaymentFragment } })
        val page = host.fragments().filterIsInstance<purchase.payment.PurchasePaymentFragment>().single()
        val url = page.requireArguments().getString("arg_payment_url")!!
        assertTrue(url, url.startsWith(server.url() + "pay/PO-"))
        // WDR-12: the screen loads that page, where the stand-in shows the order as paid.
        assertEquals(url, org.robolectric.Shadows.shadowOf(page.viewBinding.webViewPayment).lastLoadedUrl)
        val html = java.net.URL(url).readText()
        assertTrue(html, html.contains("Status: paid") && html.contains("200"))
        // The page's script reports to window.androidKit (on a WebView thread); the flow goes back to the form.
        val message = Regex("androidKit.postMessage\\('(\\w+)'\\)").find(html)!!.groupValues[1]
        val bridge = org.robolectric.Shadows.shadowOf(page.viewBinding.webViewPayment).getJavascriptInterface("androidKit")
        // Calls postMessage(String) by reflection on a separate thread and waits for it to finish,
        // as a WebView calls a JavaScript interface off the main thread.
        Thread { bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message) }.apply { start(); join() }
        assertTrue(host.fragments().toString(), host.settleUntil { host.fragments().none { it is purchase.payment.PurchasePaymentFragment } })
        assertTrue(host.fragments().any { it is PurchaseCryptoWithCardFragment })
    }

    @Test
    fun aCardTheServerRefusesLeavesTheOrderUnpaid() {
        payForm()
        // Passes the form's checks but not the card number's checksum.
        host.type("et_card_number", "4111111111111112")
        host.type("et_card_validity", "1230")
        host.type("et_cvc", "123")
        host.type("et_card_holder_name", "Ann Smith")
        button("btn_pay").performClick()
        host.settle()
        // The refusal text is shown on the card form, and no payment page opens.
        assertTrue(host.texts().toString(), host.texts().contains("Wrong card number"))
        assertFalse(host.fragments().any { it is purchase.payment.PurchasePaymentFragment })
    }

    @Test
    fun theHistoryListsTheOrdersAndAFailedLoadSaysSo() {
        // The list retries a failed first page at once, so the server stays away for both tries.
        server.setReachable(false)
        // While the server cannot be reached, the history shows its retry text instead of rows.
        host.click("btn_history")
        assertTrue(host.texts().toString(), host.texts().contains("Could not load. Tap to retry"))
        server.setReachable(true)

        // Reopens the form from a fresh launch, places a 200 order through payForm, then reopens
        // the form to reach the history.
        host.launch().click("menu_add")
        host.click("action_purchase_crypto_with_card")
        payForm()
        host.launch().click("menu_add")
        host.click("action_purchase_crypto_with_card")
        host.click("btn_history")
        // The row pairs the money paid with its fiat and the bought amount with its coin.
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("200") && it.endsWith(" EUR") })
        // The bought amount ends in BTC, and no row pairs it with EUR, so the two amounts are not
        // swapped between their currencies.
        assertTrue(host.texts().toString(), host.texts().any { it.contains("005") && it.endsWith(" BTC") })
        assertFalse(host.texts().toString(), host.texts().any { it.contains("005") && it.endsWith(" EUR") })
    }
}
