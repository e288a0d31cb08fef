package app.purchase.crypto

import android.view.ViewGroup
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

/** WDR-09/10: buying crypto with a card, from the "+" quick-actions sheet, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseCryptoJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @Before
    fun openThePurchaseForm() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_add")
        host.click("action_purchase_crypto_with_card")
    }

    @After
    fun tearDown() = server.stop()

    private fun field(id: String): EditText {
        val et = host.app.resources.getIdentifier("et", "id", host.app.packageName)
        return host.view(id).findViewById(et)
    }

    private fun typeAmount(text: String) {
        field("to_amount_input").setText(text)
        host.settle()
    }

    private fun continueButton(): MaterialButton {
        val frame = host.view("btn_continue") as ViewGroup
        return (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<MaterialButton>().single()
    }

    private fun quotes() = server.receivedOperations().count { it == "purchase:getPreOrderInfo" }

    @Test
    fun anAmountIsQuotedAndTheOrderOpensTheCardForm() {
        assertTrue(host.fragments().any { it is PurchaseCryptoFragment })
        assertTrue(host.fragments().any { it is PurchaseCryptoWithCardFragment })
        assertEquals("0.0025", field("from_amount_input").text.toString())
        assertTrue(host.texts().contains("10 EUR – 5000 EUR"))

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
    }

    @Test
    fun theFormOpensThePurchaseHistory() {
        host.click("btn_history")
        assertTrue(host.fragments().toString(), host.fragments().any { it is CyneRaHistoryFragment })
        assertTrue("accounts:accountGetPurchasesHistory" in server.receivedOperations())
    }
}
