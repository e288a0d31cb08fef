package app.exchange

import android.widget.TextView
import app.exchange.confirm.ExchangeConfirmFragment
import app.exchange.ui.SuccessfullyExchangeFragment
import app.ui.exchange.ExchangeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** The exchange between two of the user's accounts, opened from home's Exchange fast action, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExchangeJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private fun wallet() = server.wallet("ann@mail.example")

    /** Home of a user with 500 USDT and 0.025 BTC, then the Exchange fast action: USDT into BTC by default. */
    private fun openExchange(): ExchangeFragment {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet().setBalance("USDT", "500")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("landedor_action_exchange")
        assertTrue(host.screen(), host.settleUntil { screen()?.currentState?.selectedToAccount != null })
        return screen()!!
    }

    private fun screen() = host.fragments().filterIsInstance<ExchangeFragment>().firstOrNull()

    private fun typeAmount(amount: String) {
        host.view("exchange_view_from").findViewById<TextView>(landedor.com.R.id.et).text = amount
        host.settle(300)
    }

    private fun summary() = (host.view("tv_summary") as TextView).text.toString()

    @Test
    fun exchangeFromHomeMovesMoneyBetweenTheTwoAccountsAtTheStandInRate() {
        openExchange()
        typeAmount("100")
        assertTrue(host.screen(), host.settleUntil { host.view("btn_exchange").isEnabled })
        assertTrue(summary(), summary().endsWith("BTC"))
        // ACC-11: the rate and reverse-rate lines, from the stand-in's table (1 BTC is 40000 USDT)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("1 USDT = 0.000025 BTC", "1 BTC = 40 000 USDT")))
        // A refused exchange shows the server's message and leaves the screen usable.
        server.failNext("accountCurrencyExchange", 400, "Exchange is closed")
        host.click("btn_exchange")
        host.click("btn_accept_exchange")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Exchange is closed") && !host.screen().contains("#view_loading") })
        assertEquals("500", wallet().balance("USDT"))
        host.click("btn_exchange")
        assertTrue(host.fragments().any { it is ExchangeConfirmFragment })
        host.click("btn_accept_exchange")
        assertTrue(host.settleUntil { host.fragments().any { it is SuccessfullyExchangeFragment } })
        assertEquals("400", wallet().balance("USDT"))
        // 1 USDT is worth 1 USD and 1 BTC 40000 USD: 100 USDT buy 0.0025 BTC.
        assertEquals("0.02750000", wallet().balance("BTC"))
    }

    @Test
    fun anAmountAboveTheBalanceCannotBeExchanged() {
        openExchange()
        // a touch on the exchange view outside its field hides the keyboard
        val from = host.view("exchange_view_from") as android.view.ViewGroup
        val manager = host.activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        val keyboard = org.robolectric.Shadows.shadowOf(manager)
        from.findViewById<TextView>(landedor.com.R.id.et).run { requestFocus(); manager.showSoftInput(this, 0) }
        host.settle(300)
        assertTrue(keyboard.isSoftInputVisible)
        val count = from.findViewById<TextView>(landedor.com.R.id.tv_available_count)
        val label = android.graphics.Rect().also { count.getDrawingRect(it); from.offsetDescendantRectToMyCoords(count, it) }
        from.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, label.exactCenterX(), label.exactCenterY(), 0))
        host.settle(300)
        assertFalse(keyboard.isSoftInputVisible)
        typeAmount("600")
        host.settle(1000)
        assertFalse(host.view("btn_exchange").isEnabled)
        assertTrue(host.view("tv_amount_error").isShown)
        // No rate is even asked for an amount the account can't cover.
        assertFalse(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith(":accountGetExchnageRate") })
        // ACC-11: an amount of 0 is not "Insufficient funds", and still can't be exchanged
        typeAmount("0")
        assertTrue(host.screen(), runCatching { host.view("tv_amount_error") }.isFailure)
        assertFalse(host.view("btn_exchange").isEnabled)
    }

    @Test
    fun swapTurnsThePairAroundAndTheRateWithIt() {
        openExchange()
        host.click("cv_swap")
        assertEquals("BTC", screen()!!.currentState!!.selectedFromAccount!!.currency)
        assertEquals("BTC", host.view("exchange_view_from").findViewById<TextView>(landedor.com.R.id.tv_currency).text.toString())
        typeAmount("0.01")
        assertTrue(host.screen(), host.settleUntil { host.view("btn_exchange").isEnabled })
        assertEquals("400 USDT", summary())
    }

    @Test
    fun aPercentPresetPutsThatShareOfTheBalanceInTheAmount() {
        openExchange()
        val presets = host.view("rv_percent_values") as android.view.ViewGroup
        assertTrue(host.settleUntil { presets.childCount >= 3 })
        presets.getChildAt(2).performClick()
        assertTrue(host.screen(), host.settleUntil { host.view("btn_exchange").isEnabled })
        val state = screen()!!.currentState!!
        assertEquals("250", state.currentAmount)
        assertEquals(50, state.percentValues.single { it.isSelected }.item.percent)
    }
}
