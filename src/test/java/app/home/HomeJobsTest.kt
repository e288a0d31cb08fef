/*
 * Robolectric tests that drive the logged-in app through AppHost against a BackendServer, which is
 * started for each test instance and stopped after each test. Most tests seed the server with a
 * user, balances, deposits, cards, info messages or a planned failure. They then sign in and
 * launch, read the screen through host.texts(), host.view() and host.fragments(), and act by
 * clicking view ids. Amounts are split across text views, so the integer and fraction parts are
 * checked as separate strings. Swipes and pulls are simulated by reading private callback fields
 * of AndroidX widgets through reflection, and a phone flip by sending accelerometer events to the
 * shadow SensorManager.
 */
package app.home

import app.history2.HistoryFragment
import app.main.BottomCybeNixFragment
import app.services.ServicesFragment
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** START-07, START-08, HOME-01..13: the tab shell and the home blocks of a logged-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server with no users
     * or data from earlier tests.
     */
    private val server = BackendServer.start()
    /**
     * The host is bound to this test's server, so sign-in and every screen request go to it.
     */
    private val host = AppHost(server)

    /**
     * Stopping the server after each test keeps servers from earlier tests from piling up.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * The type is reified so the check can use an is-test against the host's current fragments; it
     * is true if any one of them matches.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /**
     * This is the usual start for a test: a user is created on the server, the session is signed
     * in with the same credentials, and the app is launched. The returned host allows a click to
     * be chained on.
     */
    private fun launchLoggedIn(): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    /**
     * The wallet is looked up by the test user's email each time, so edits made after launch reach
     * the server and show once the app reloads.
     */
    private fun wallet() = server.wallet("ann@mail.example")

    /**
     * The chat badge count comes from Intercom's unread count. The host must settle after
     * setUnread(3) so the badge can update before its number is read from the menu_chat item.
     */
    @Test
    fun tabShellOpensServicesAndHistoryAndComesBackHome() {
        launchLoggedIn().click("menu_services")
        assertTrue(host.fragments().toString(), shown<ServicesFragment>())
        host.click("menu_history")
        assertTrue(host.fragments().toString(), shown<HistoryFragment>())
        host.click("menu_home")
        assertEquals("Hello, Ann", (host.view("tv_toolbar_title") as android.widget.TextView).text.toString())
        // The request counter is read before the tap, so the assertion needs exactly one new
        // messenger request and does not depend on earlier ones.
        val chats = Intercom.client().messengerRequests
        host.click("menu_chat")
        assertEquals(chats + 1, Intercom.client().messengerRequests)
        Intercom.client().setUnread(3)
        host.settle(300)
        assertEquals(3, host.view("bnv_main").let { it as com.google.android.material.bottomnavigation.BottomNavigationView }
            .getBadge(landedor.com.R.id.menu_chat)!!.number)
    }

    /**
     * Back from the Services tab returns to Home, where the toolbar title shows. The first back on
     * Home only shows the "click again" toast and leaves the activity running. The second back on
     * Home finishes it.
     */
    @Test
    fun backWalksTheTabHistoryThenTwoPressesOnHomeExit() {
        launchLoggedIn().click("menu_services")
        back()
        assertTrue(host.view("tv_toolbar_title").isShown)
        back()
        assertFalse(host.activity.isFinishing)
        assertEquals(host.app.getString(landedor.com.R.string.click_again_to_close_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        back()
        assertTrue(host.activity.isFinishing)
    }

    /**
     * Each press is followed by a settle, so fragment transactions and the toast have run before
     * the next assertion.
     */
    private fun back() {
        host.activity.onBackPressed()
        host.settle(200)
    }

    /**
     * With toggles (false, true, true), the Loans home block and the crypto loans tile are
     * missing, while Savings and the Earn tile are present. With those tiles, the grid item at
     * adapter position 1 opens the deposits list page.
     */
    @Test
    fun servicesGridAndHomeBlocksFollowTheFeatureFlags() {
        server.setFeatureToggles(false, true, true)
        launchLoggedIn()
        assertFalse(host.texts().toString(), host.texts().contains("Loans"))
        assertTrue(host.texts().contains("Savings"))
        host.click("menu_services")
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains("Business jet rental") && texts.contains("Landedor Earn"))
        assertFalse(texts.contains("Crypto loans"))
        host.view("rv_services").let { it as androidx.recyclerview.widget.RecyclerView }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<app.deposits.list2.DepositsListPageFragment>())
    }

    /**
     * The tile is found by its text among the grid's laid-out children, not by position, because
     * the grid's order depends on the feature toggles. Waiting 3000 ms gives each flow time to
     * load. Back must then remove the flow and show the grid again without finishing the activity.
     */
    @Test
    fun backFromALoansOrDepositsTileReturnsToTheServicesGrid() {
        launchLoggedIn().click("menu_services")
        for ((tile, flow) in listOf("Crypto loans" to loans.flow.LoansFlowFragment::class.java, "Landedor Earn" to app.component4.DepositsFlowFragment::class.java)) {
            host.view("rv_services").let { it as androidx.recyclerview.widget.RecyclerView }.let { grid ->
                (0 until grid.childCount).map { grid.getChildAt(it) }.first { tile in host.textsIn(it) }.performClick()
            }
            host.settle(3000)
            assertTrue(host.fragments().toString(), host.fragments().any { flow.isInstance(it) })
            back()
            host.settle()
            assertFalse(host.activity.isFinishing)
            assertTrue(host.fragments().toString(), shown<ServicesFragment>() && host.fragments().none { flow.isInstance(it) })
        }
    }

    /**
     * The server's info messages are cleared first, so the one added here is the only message the
     * home tab can show.
     */
    @Test
    fun homeTabShowsTheGreetingTheMessageAndTheBlocks() {
        server.clearInfoMessages()
        server.addInfoMessage("Maintenance", "Slow on Sunday")
        launchLoggedIn()
        assertTrue(shown<HomeTabFragment>() && shown<HomeFragment>())
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Hello, Ann", "Maintenance", "Slow on Sunday", "Loans", "Savings", "Recent operations")))
    }

    /**
     * The visibility button works as a toggle: one tap hides the account rows and a second tap
     * shows them again.
     */
    @Test
    fun accountsBlockSplitsCryptoAndFiatAndCollapses() {
        launchLoggedIn()
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Crypto", "BTC account", "Fiat", "USD account", "1 250", ".50 USD")))
        host.click("btn_switch_accounts_visibility")
        assertFalse(host.texts().contains("USD account"))
        host.click("btn_switch_accounts_visibility")
        assertTrue(host.texts().contains("USD account"))
    }

    /**
     * failNext makes only the next accountGetList call return 500. The retry tap on error_state
     * then gets the normal list, so the error view hides and the accounts show.
     */
    @Test
    fun accountsBlockShowsTheErrorWhenTheListFailsAndRetryReloads() {
        server.failNext("accountGetList", 500, "Accounts are down")
        launchLoggedIn()
        // The error view is looked up inside the accounts block's own view because error_state is
        // an id that other blocks, such as the loans block, also use.
        val block = host.fragments().first { it is app.accounts2.AccountsBlockFragment }.requireView()
        val error = block.findViewById<android.view.View>(landedor.com.R.id.error_state)
        assertTrue(host.screen(), error.isShown)
        assertFalse(host.texts().contains("USD account"))
        error.performClick()
        host.settle()
        assertFalse(error.isShown)
        assertTrue(host.texts().toString(), host.texts().contains("USD account"))
    }

    /**
     * Tapping the avatar opens a prompt whose EditText sits in the AlertDialog's custom frame. A
     * wrong code leaves a dialog with no list view. The accepted code, here given with surrounding
     * spaces, opens a two-item environment list instead.
     */
    @Test
    fun theAvatarCodeOpensTheEnvironmentPickerWhosePickSetsTheApiBaseAndRestarts() {
        launchLoggedIn().click("menu_services")
        fun prompt(code: String) {
            host.click("avatar")
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.findViewById<android.widget.FrameLayout>(androidx.appcompat.R.id.custom)!!
                .let { (it.getChildAt(0) as android.widget.EditText).setText(code) }
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            host.settle(300)
        }
        prompt("wrong")
        // After the wrong code, the latest dialog is a plain prompt, not a list dialog, so its
        // listView is null.
        assertEquals(null, (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView)
        prompt(" qwertyuiop ")
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(2, picker.listView.adapter.count)
        // START-10: "develop" stands on a second backend stand-in of this machine
        val develop = BackendServer.start()
        // develop_url is written to the app data preferences before the pick, so choosing
        // "develop" resolves to the second server's URL.
        val prefs = app.storage.SessionStore(host.app).appDataPrefs
        prefs.edit().putString("develop_url", develop.url()).commit()
        host.app.appDependencies.accountService // the clients built before the pick
        // Position 1 is the second of the two list items. The pick must store that URL under
        // network_url and start AppActivity again.
        picker.listView.performItemClick(null, 1, 1)
        host.settle(300)
        assertEquals(develop.url(), prefs.getString("network_url", null))
        val restart = org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity
        assertEquals(com.landedor.app.ui.AppActivity::class.java.name, restart.component!!.className)
        // the restarted app's requests go to the picked backend
        org.robolectric.Robolectric.buildActivity(com.landedor.app.ui.AppActivity::class.java, restart).setup()
        // The second server is stopped in finally, so it shuts down even when the wait for
        // requests fails.
        try {
            assertTrue(host.settleUntil { develop.receivedOperations().isNotEmpty() })
        } finally {
            develop.stop()
        }
    }

    /**
     * A card with order status SHIPPING replaces the default card. After relaunch, the masked
     * number is hidden and the order status view shows instead.
     */
    @Test
    fun cardBlockShowsTheMaskedNumberAndBalanceOrTheOrderStatus() {
        launchLoggedIn()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("•••• 1234", "420.75 EUR")))
        server.cards.setCard("ann@mail.example", "5500 **** **** 9876", "EUR", 10.0, "SHIPPING")
        host.launch()
        assertFalse(host.texts().contains("•••• 9876"))
        assertTrue(host.view("cv_card_order_status").isShown)
    }

    /**
     * The failure applies only to the first loans list request. Tapping error_state (the loans
     * block's, since the accounts list loads normally) reloads it and shows the loan amount as
     * "525." plus ".00 USDT".
     */
    @Test
    fun loansBlockRetryReloadsAfterAnError() {
        server.failNext("getListLoans", 500, "Loans are down")
        launchLoggedIn()
        assertFalse(server.receivedOperations().toString(), host.texts().contains("525."))
        host.click("error_state")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("525.", ".00 USDT")))
    }

    /**
     * The deposits are changed on the server after launch. Only the pull-to-refresh makes the
     * block show 250.00 EUR in place of 1 000.00 USD.
     */
    @Test
    fun depositsBlockShowsTheActiveDepositAndFollowsPullToRefresh() {
        launchLoggedIn()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("1 000.", "00 USD")))
        wallet().clearDeposits()
        wallet().addDeposit("250", "EUR", "12")
        pullToRefresh()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("250.", "00 EUR")))
        assertFalse(host.texts().contains("1 000."))
    }

    /**
     * In this setup, the block's "All" button reloads the block instead of opening deposit
     * creation. So after the server's deposits change, the new one shows and the old one is gone.
     */
    @Test
    fun depositsBlockAllReloadsTheBlock() {
        launchLoggedIn()
        wallet().clearDeposits()
        wallet().addDeposit("250", "EUR", "12")
        host.fragments().first { it is deposits.DepositBlockFragment }.requireView()
            .findViewById<android.view.View>(landedor.com.R.id.btn_all).performClick()
        host.settle()
        assertFalse(host.fragments().toString(), shown<app.deposit.creation.CreateDepositFragment>())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("250.", "00 EUR")))
        assertFalse(host.texts().contains("1 000."))
    }

    /** What a pull on the home screen does: its SwipeRefreshLayout's listener runs. */
    private fun pullToRefresh() {
        // The pull is not performed as a gesture. The listener is read from SwipeRefreshLayout's
        // private mListener field and called directly, so this depends on that internal field
        // name.
        val layout = host.view("srl_all_blocks") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        host.settle()
    }

    /**
     * Tapping the banner's btn_action must open the two-step settings screen. Its toolbar up
     * arrow, pressed on that single fragment, must then close it.
     */
    @Test
    fun twoFactorBannerSaysWhatItOffersAndItsButtonOpensTheTwoStepSettings() {
        launchLoggedIn() // the stand-in's new user has no two-step authentication
        val banner = host.view("banner_two_factor_protection")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Protect your account", "Turn on")))
        banner.findViewById<android.view.View>(landedor.com.R.id.btn_action).performClick()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.norvodex.callback.TwoStepAuthSettingsFragment>() })
        // Its toolbar has its title and an up arrow that leaves.
        assertTrue(host.texts().toString(), host.texts().contains("Two-step authentication"))
        host.toolbarBack(host.fragments().filterIsInstance<app.norvodex.callback.TwoStepAuthSettingsFragment>().single())
        assertFalse(host.fragments().toString(), shown<app.norvodex.callback.TwoStepAuthSettingsFragment>())
    }

    /**
     * setCard with null number, currency and status and a zero balance is set before sign-in, so
     * on the first launch the user has no card and the card order banner shows.
     */
    @Test
    fun cardOrderBannerSaysWhatItOffersAndItsButtonOpensTheOrder() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet()
        server.cards.setCard("ann@mail.example", null, null, 0.0, null)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch()
        val banner = host.view("banner_drarinor")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Get your card", "Order card")))
        banner.findViewById<android.view.View>(landedor.com.R.id.btn_action).performClick()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.cardorder3.CardOrderFragment2>() })
    }

    /**
     * The info message is changed on the server after launch, and only a pull reloads it.
     * settleUntil polls until the new title and body appear.
     */
    @Test
    fun pullToRefreshReloadsTheInformationMessage() {
        server.clearInfoMessages()
        server.addInfoMessage("Maintenance", "Slow on Sunday")
        launchLoggedIn()
        server.clearInfoMessages()
        server.addInfoMessage("All clear", "Everything runs again")
        pullToRefresh()
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().containsAll(listOf("All clear", "Everything runs again")) })
    }

    /**
     * The plus tab opens the quick-actions bottom sheet. Choosing an action closes the sheet and
     * opens that action's screen.
     */
    @Test
    fun plusOpensTheQuickActionsSheetAndEachActionItsScreen() {
        launchLoggedIn().click("menu_add")
        assertTrue(shown<BottomCybeNixFragment>())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Exchange", "Repay", "Withdraw", "Top up",
            "New account", "Order card", "Take a loan", "Savings account", "Create voucher", "Buy crypto with card")))
        host.click("action_new_account")
        assertFalse(shown<BottomCybeNixFragment>())
        assertTrue(host.fragments().toString(), host.fragments().any { it is account.create.CreateAccountFragment })
        val routes = mapOf(
            "action_replenish" to app.replenishment.ReplenishmentFragment::class,
            "action_exchange" to app.exchange.flow.ExchangeFlowFragment::class,
            "action_vella_vex" to vellavex.ui.VellaVexFragment::class,
            "action_withdraw" to withdrawal.WithdrawalPresenterHost::class,
            "action_order_drari_nor" to app.cardorder3.CardOrderFragment::class,
            "action_loan" to app.loan.tabs.CreateLoanFragment::class,
            "action_saving_account" to app.deposit.creation.CreateDepositFragment::class,
            "action_create_voucher" to withdrawal.WithdrawalPresenterHost::class,
            "action_purchase_crypto_with_card" to app.purchase.crypto.PurchaseCryptoFragment::class,
        )
        // mapOf keeps insertion order, so actions run in the order listed. Before each one,
        // router.exit() leaves the screen opened by the previous action, and the sheet is opened
        // again from the plus tab.
        for ((action, screen) in routes) {
            host.app.cicerone.router.exit()
            host.settle(300)
            host.click("menu_add", 300)
            host.click(action)
            // The action id leads the failure message, so a failed route names its action as well
            // as the fragments shown.
            assertTrue(action + host.fragments(), host.fragments().any { screen.isInstance(it) })
        }
    }

    /**
     * The balance changes are made after the first launch, and host.launch() is called again so
     * the home screen loads the operations from the server anew.
     */
    @Test
    fun recentOperationsShowTheLastFiveAndAllOpensHistory() {
        launchLoggedIn()
        listOf("10", "20", "30", "40").forEach { wallet().setBalance("USDT", it) }
        host.launch()
        val history = host.view("rv_history") as androidx.recyclerview.widget.RecyclerView
        assertEquals(6, history.adapter!!.itemCount) // the date header, then the last five
        // each row names its operation in words, not by its type code
        val rows = (0 until history.childCount).flatMap { i -> host.textsIn(history.getChildAt(i)) }
        // At least one row must read "Top up", and no row may show the raw type code
        // "replenishment".
        assertTrue(rows.toString(), rows.contains("Top up") && rows.none { it == "replenishment" })
        host.click("btn_all")
        assertTrue(host.fragments().toString(), shown<HistoryFragment>())
    }

    /**
     * After EUR is set to 0, the EUR part (300 × 1.1 = 330) drops out, so 2580.50 − 330 = 2250.50,
     * shown as "~2 250" and ".50 USDT" after a pull.
     */
    @Test
    fun totalBalanceIsComputedFromTheAccountsAtTheRates() {
        launchLoggedIn()
        // 1250.50 USD + 300 EUR * 1.1 + 0.025 BTC * 40000 = 2580.50
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("~2 580", ".50 USDT")))
        wallet().setBalance("EUR", "0")
        pullToRefresh()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("~2 250", ".50 USDT")))
    }

    @Test
    fun openAProductShowsTheProductChooserWhoseArrowLeavesAndWhoseCardRowOrdersACard() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet()
        server.cards.setCard("ann@mail.example", null, null, 0.0, null)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("btn_open_an_product")
        host.toolbarBack(host.fragments().filterIsInstance<openproduct.fragment.OpenProductFragment>().single())
        assertFalse(host.fragments().toString(), shown<openproduct.fragment.OpenProductFragment>())
        host.click("btn_open_an_product")
        // HOME-13: the Plastic card row (the first) opens the card order for a user without a card.
        val cards = host.view("rv_card_products") as android.view.ViewGroup
        assertTrue(host.textsIn(cards.getChildAt(0)).toString(), host.textsIn(cards.getChildAt(0)).contains(host.app.getString(landedor.com.R.string.card_plastic)))
        cards.getChildAt(0).performClick()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.cardorder3.CardOrderFragment2>() })
    }

    /**
     * The accelerometer is added before launch, so it is already listed when the home screen
     * starts. The first flip masks at least two balances and shows the instruction. After "don't
     * show more" saves its flag, the next flip restores the balances with no instruction.
     */
    @Test
    fun flippingThePhoneHidesTheBalancesAndShowsTheInstructionOnce() {
        sensors().addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
        launchLoggedIn()
        flip()
        assertTrue(host.fragments().toString(), host.fragments().any { it is ixnovan.ui.HideByFlipInstructionFragment })
        assertTrue(host.texts().toString(), host.texts().count { it == "•••" } >= 2)
        host.click("btn_dont_show_more")
        assertTrue(SessionStoreOf(host).getBoolean("is_hide_on_flip_instruction_hidden_forever", false))
        flip()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("~2 580", "420.75 EUR")))
        assertFalse(host.fragments().any { it is ixnovan.ui.HideByFlipInstructionFragment })
    }

    /**
     * This returns the user data preferences, where the instruction's "hidden forever" flag is
     * stored.
     */
    private fun SessionStoreOf(host: AppHost) = app.storage.SessionStore(host.app).userDataPrefs

    /** Face down, then face up again, as the accelerometer reports it. */
    private fun flip() {
        // A reading of z = −10 means face down, and a reading of z = 5 means face up again. Both
        // are sent through the shadow manager to registered listeners before one 500 ms settle.
        for (z in listOf(-10f, 5f)) {
            sensors().sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(floatArrayOf(0f, 0f, z)).build())
        }
        host.settle(500)
    }

    private fun sensors() = org.robolectric.Shadows.shadowOf(
        host.app.getSystemService(android.content.Context.SENSOR_SERVICE) as android.hardware.SensorManager)

    /**
     * Swiping the first fiat row left hides it, so the fiat list drops from 2 rows to 1 and the
     * hidden section title appears. Opening that section and swiping its row returns it, so the
     * list has 2 rows again and "Hidden" is gone.
     */
    @Test
    fun swipingAnAccountHidesItAndSwipingItBackShowsIt() {
        launchLoggedIn()
        swipeFirstRow("rv_fiat_accounts")
        assertEquals(1, rows("rv_fiat_accounts"))
        assertTrue(host.view("tv_hidden_title").isShown)
        host.click("tv_hidden_title")
        swipeFirstRow("rv_hidden_accounts")
        assertEquals(2, rows("rv_fiat_accounts"))
        assertFalse(host.texts().toString(), host.texts().contains("Hidden"))
    }

    /**
     * host.launch() between the two taps restarts at the home screen, so the second fast action is
     * tapped from home and not from the withdrawal screen.
     */
    @Test
    fun fastActionsOpenWithdrawAndTopUp() {
        launchLoggedIn().click("landedor_action_withdraw")
        assertTrue(host.fragments().toString(), host.fragments().any { it is withdrawal.WithdrawalMethodsFragment })
        host.launch().click("landedor_action_replenish")
        assertTrue(host.fragments().toString(), host.fragments().any { it is app.replenishment.ReplenishmentFragment })
    }

    /**
     * The adapter's item count is used instead of the child count, so rows outside the laid-out
     * area are counted too.
     */
    private fun rows(list: String) = (host.view(list) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount

    /** What a swipe does: the list's ItemTouchHelper callback gets the first row. */
    private fun swipeFirstRow(list: String) {
        // The list must have exactly one ItemTouchHelper among its item decorations; single()
        // throws if there is none or more than one.
        val view = host.view(list) as androidx.recyclerview.widget.RecyclerView
        val helper = (0 until view.itemDecorationCount).map { view.getItemDecorationAt(it) }
            .filterIsInstance<androidx.recyclerview.widget.ItemTouchHelper>().single()
        // The callback is read from ItemTouchHelper's private mCallback field, and onSwiped is
        // called directly for adapter position 0, so this depends on that internal field name.
        val callback = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as androidx.recyclerview.widget.ItemTouchHelper.Callback
        callback.onSwiped(view.findViewHolderForAdapterPosition(0)!!, androidx.recyclerview.widget.ItemTouchHelper.LEFT)
        host.settle()
    }

    /**
     * The story list's base URL is pointed at this test's server. With the default language,
     * rv_stories is missing from the screen dump. After app_lang is set to "ru" and the app
     * relaunched, the strip holds the one added story.
     */
    @Test
    fun storiesStripShowsTheUsersStoriesInRussianOnly() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet().addStory("Cashback week")
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch()
        assertFalse(host.screen().contains("#rv_stories"))
        app.storage.SessionStore(host.app).appDataPrefs.edit().putString("app_lang", "ru").commit()
        host.launch()
        val strip = host.view("rv_stories") as androidx.recyclerview.widget.RecyclerView
        assertEquals(1, strip.adapter!!.itemCount)
        // The host's clock runs the story's 5 s to its end at once, so the page is caught as it resumes.
        val resumed = mutableListOf<androidx.fragment.app.Fragment>()
        // The callbacks are registered with recursive set to true, so resumed child fragments are
        // caught too. A story page that resumes and then closes during the 200 ms settle is still
        // recorded.
        host.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) { resumed += f }
        }, true)
        strip.getChildAt(0).performClick()
        host.settle(200)
        assertTrue(resumed.toString(), resumed.any { it is app.stories.page.StoryPageFragment })
    }

    /**
     * Tapping the total balance opens an account list, and the BTC row is found by its tv_name
     * text. The total in BTC is 2580.50 / 40000 = 0.0645125, and it must still show after a
     * relaunch, so the choice has to persist.
     */
    @Test
    fun totalBalanceInAChosenCurrencyStaysChosen() {
        launchLoggedIn()
        host.fragments().filterIsInstance<velbelix.VelbeLixFragment>().single().requireView().performClick()
        host.settle()
        (host.view("rv_accounts") as android.view.ViewGroup).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
                row.findViewById<android.widget.TextView?>(landedor.com.R.id.tv_name)?.text == "BTC account"
            }.performClick()
        }
        host.settle()
        // 2580.50 USD at 40000 USD per BTC
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("~0", ".0645125 BTC")))
        host.launch()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("~0", ".0645125 BTC")))
    }
}
