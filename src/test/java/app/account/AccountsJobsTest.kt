/*
 * Drives the app end to end under Robolectric against BackendServer. Each test gets a new server
 * and an AppHost over it, signs a user in, and works the screens through the host's click, type
 * and settle helpers. It then checks the result on screen, in a store's state, or in the server's
 * own records. Some checks call the app's account and user services directly through onBackground
 * instead of going through the UI. The server is stopped after each test.
 */
package app.account

import account.detail.DetailAccountFragment
import com.landedor.entity.throwables.DefaultThrowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost
import testing.onBackground

/** ACC-01..ACC-20: account detail, new account, statement, history, top-up and vouchers of a logged-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsJobsTest {

    /**
     * JUnit creates one instance per test method, so each test gets its own server and host;
     * tearDown stops the server.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private fun launchLoggedIn(): AppHost {
        // The sign-in comes before launch, so the app starts on the logged-in screens.
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    /**
     * The signed-in user's wallet on the server, used to read balances and to make operations by
     * changing them.
     */
    private fun wallet() = server.wallet("ann@mail.example")

    /**
     * The app's own account service, called directly to check what the UI sends.
     */
    private fun accounts() = host.app.appDependencies.accountService

    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /** Clicks the nearest clickable view around the visible text (a sheet's first). */
    private fun clickText(text: String) {
        // Waits for the text first, then searches the dialogs' windows in reverse of the host's
        // fragment order, with the activity window last. A sheet's text therefore wins over the
        // same text behind it.
        host.settleUntil { host.texts().contains(text) }
        // Depth-first search for a shown TextView with exactly this text; the first match in child
        // order wins.
        fun find(v: android.view.View): android.view.View? =
            if (v is android.widget.TextView && v.text.toString() == text && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val dialogs = host.fragments().filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        var view = (dialogs.reversed() + host.activity.window.decorView).firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no \"$text\" on\n${host.screen()}")
        // Climbs to the nearest ancestor with a click listener, because a row usually takes the
        // click rather than its label. If none has one, the last view reached is clicked.
        while (!view.hasOnClickListeners() && view.parent is android.view.View) view = view.parent as android.view.View
        view.performClick()
        host.settle()
    }

    private fun openDetail(account: String): DetailAccountFragment {
        launchLoggedIn()
        clickText(account)
        // The detail's title is "Account " plus the row's text, which tells the test the right
        // detail opened.
        assertTrue(host.settleUntil { host.texts().contains("Account $account") })
        // single() fails if more than one detail fragment is present.
        return host.fragments().filterIsInstance<DetailAccountFragment>().single()
    }

    @Test
    fun exchangeRatesInfoExplainsTheRates() {
        launchLoggedIn()
        assertTrue(host.settleUntil { host.fragments().any { it is app.rates.ExchangeRatesFragment } })
        host.click("btn_info")
        // The info button shows an AlertDialog, found here as the latest dialog Robolectric
        // recorded.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("The rates show what one unit of each currency is worth in the selected currency.",
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun homeAccountRowOpensTheDetailWithItsBalanceHistoryAndPages() {
        val detail = openDetail("USD account")
        // The balance appears as separate texts for its whole part and its fraction, together with
        // a converted line.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("1 250", ".50", "≈ 1250.50 USD")))
        assertTrue(host.settleUntil { detail.store.getState().histories.size == 2 }) // the date header and the top-up
        (host.view("vp_accounts") as androidx.viewpager2.widget.ViewPager2).currentItem = 1
        assertTrue(host.settleUntil { host.texts().contains("Account EUR account") })
        host.click("action_deposit", 3000)
        assertTrue(host.fragments().toString(), shown<app.replenishment.ReplenishmentFragment>())
        // each action's screen opens over the detail (navigateTo); back leads to the detail again
        host.click("ib_back")
        // Back must return to a detail screen, not to home.
        assertTrue(host.screen(), host.settleUntil { shown<DetailAccountFragment>() && host.texts().any { it.startsWith("Account ") } })
        host.click("action_exchange", 3000)
        assertTrue(host.fragments().toString(), shown<app.exchange.flow.ExchangeFlowFragment>())
        // The exchange flow is left through the app's router rather than a back button.
        host.app.cicerone.router.exit()
        assertTrue(host.screen(), host.settleUntil { shown<DetailAccountFragment>() && host.texts().any { it.startsWith("Account ") } })
        host.click("action_withdraw", 3000)
        assertTrue(host.fragments().toString(), shown<withdrawal.WithdrawalPresenterHost>())
    }

    @Test
    fun otherAccountRowOpensItsOwnPageAndBackLeavesTheDetail() {
        val detail = openDetail("EUR account")
        val pager = host.view("vp_accounts") as androidx.viewpager2.widget.ViewPager2
        // the pager shows the opened account's balance card, not the first account's
        assertTrue(host.settleUntil { pager.currentItem == 1 })
        // The store's selected account follows the page the row opened.
        assertEquals("EUR", detail.store.getState().selectedAccount!!.currency)
        // the detail's Exchange starts from the account's own currency
        host.click("action_exchange", 3000)
        val exchange = host.fragments().filterIsInstance<app.ui.exchange.ExchangeFragment>().single()
        assertTrue(host.settleUntil { exchange.store.getState().selectedFromAccount != null })
        // The exchange screen starts from the detail's account, not from a default one.
        assertEquals("EUR", exchange.store.getState().selectedFromAccount!!.currency)
        host.app.cicerone.router.exit()
        assertTrue(host.settleUntil { shown<DetailAccountFragment>() && host.texts().contains("Account EUR account") })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("300", ".00", "EUR", "≈ 330.00 USD")))
        // the toolbar's back leaves the detail for home, and the app stays open
        host.click("ib_back")
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<DetailAccountFragment>() && shown<app.home.HomeFragment>() })
        // Leaving the detail must not close the activity.
        assertTrue(!host.activity.isFinishing)
        // the system back leaves it the same way
        openAgain("BTC account")
        host.activity.onBackPressed()
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<DetailAccountFragment>() && shown<app.home.HomeFragment>() })
        assertTrue(!host.activity.isFinishing)
    }

    /**
     * Opens another account's detail when the app is already running and logged in, unlike
     * openDetail, which launches first.
     */
    private fun openAgain(account: String) {
        clickText(account)
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Account $account") })
    }

    @Test
    fun kycBannerOfTheTopUpShowsItsButtonWhichOpensTheVerification() {
        // the stand-in asks a user below KYC level 2 to verify before a USDT top-up
        server.accountModule.requireKycForTopUp("USDT", 2)
        launchLoggedIn().click("menu_add", 300)
        host.click("action_replenish", 3000)
        // The top-up screen shows the verification banner and its button because of the server
        // rule set above.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Verify your identity to use all features", "Verify")))
        clickText("Verify")
        assertTrue(host.fragments().toString(), host.settleUntil { shown<verify.VerifyFragment>() })
        // the verification screen starts the verification at the stand-in
        assertTrue(server.receivedOperations().toString(), host.settleUntil { server.receivedOperations().contains("user:userSSToken") })
    }

    @Test
    fun rejectedOperationReasonIsReadableAndNoEmptyCommentCardShows() {
        launchLoggedIn()
        // Builds details through the mapper directly, so the colours are checked without opening a
        // screen.
        val mapper = app.history.detail.HistoryDetailMapper(host.app.appDependencies.resourceProvider)
        fun line(reason: String?, txid: String?) = com.landedor.entity.transactions.DetailHistory("Withdrawal", -10.0, "BTC", "#F7931A",
            "BTC account", "2026.12.16", "10:00", u_reason = reason, txid = txid, way = "BTC")
        // ACC-10: the reason in red on a light tint of red
        val rejected = mapper.buildDetail(line("Wrong address", null))
        assertEquals(androidx.core.content.ContextCompat.getColor(host.app, landedor.com.R.color.colorError), rejected.commentTextColor)
        // An alpha below 0x40 (64 of 255) is what keeps the tint light.
        assertTrue(android.graphics.Color.alpha(rejected.commentBackgroundColor!!) < 0x40)
        // a sent operation with a transaction id but no comment: the explorer link, no comment card
        app.history.detail.HistoryDetailFragment.newInstance(mapper.buildDetail(line(null, "ab12cd"))).show(host.activity.supportFragmentManager, null)
        host.settle(500)
        assertTrue(host.view("ll_look_at_transaction").isShown)
        // host.view throws when the view is absent, so a failure here means no comment card
        // exists.
        assertTrue(runCatching { host.view("mcv_comment") }.isFailure)
    }

    @Test
    fun statementOfTheAccountGivesALinkToItsOperations() {
        openDetail("USD account")
        host.click("ib_action", 3000)
        assertTrue(host.fragments().toString(), shown<account.statement.AccountStatementFragment>())
        clickText("CSV")
        host.click("btn_get_statement", 3000)
        // the link shows in a snackbar as the screen closes
        assertTrue(host.fragments().toString(), !shown<account.statement.AccountStatementFragment>())
        // single() requires exactly one statement; its key is the link and its value is the file's
        // text.
        val (link, text) = server.accountModule.statements().entries.single()
        assertTrue(link, link.endsWith(".csv"))
        val lines = text.lines()
        // The first row after the header must be the account's top-up.
        assertTrue(lines.toString(), lines[1].contains(";Top up;1250.5;1250.5"))
        assertEquals(3, lines.size) // header, the top-up, the final newline
    }

    @Test
    fun newAccountOpensInTheChosenCurrencyAndIsOfferedNoMore() {
        launchLoggedIn().click("menu_add", 300)
        host.click("action_new_account", 3000)
        clickText("RUB")
        host.click("btn_create", 3000)
        assertEquals("0", wallet().balance("RUB"))
        // A RUB call now fails with the message that the account already exists, which shows RUB
        // is not offered again.
        val error = runCatching { onBackground { accounts().getWithdrawalInfo("RUB") } }.exceptionOrNull()
        assertEquals("You already have a RUB account", (error as DefaultThrowable).errorMessage)
    }

    @Test
    fun newAccountCurrenciesThatFailToLoadShowAnErrorThatRefreshes() {
        // Only the next accountGetSettings call fails, so the refresh that follows gets the list.
        server.failNext("accountGetSettings", 500, "Settings are down")
        launchLoggedIn().click("menu_add", 300)
        host.click("action_new_account", 3000)
        assertTrue(host.screen(), host.texts().containsAll(listOf("Could not load", "Refresh")))
        host.click("btn_refresh", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("RUB", "ETH")))
    }

    @Test
    fun withdrawalRulesAndSavedRequisitesFollowTheWallet() {
        launchLoggedIn()
        val rules = onBackground { accounts().getNetworkAddresses() }
        // The comparison is between lists, so the order of the keys is checked too.
        assertEquals(listOf("USD", "EUR", "BTC", "USDT"), rules.keys.toList())
        val eur = onBackground { accounts().getRedeem2() }.getWithRules("EUR", rules)
        assertEquals(listOf("sepa_e", "swift_e"), eur.bank.map { it.name })
        assertEquals(emptyList<String>(), eur.crypto.map { it.name })
        assertEquals(listOf("BTC"), onBackground { accounts().getRedeem2() }.getWithRules("BTC", rules).crypto.map { it.name })
        // ACC-19: the saved requisites list and one requisite's details
        val users = host.app.appDependencies.userApi
        assertEquals(0, onBackground { users.getSavedRequisites() }.individual.size)
        server.accountModule.saveRequisite("ann@mail.example", "individual", "Ann Lee", "40817810099910004312", mapOf("iban" to "40817810099910004312"))
        val saved = onBackground { users.getSavedRequisites() }
        assertEquals(listOf("Ann Lee"), saved.individual.map { it.name })
        assertEquals(mapOf("iban" to "40817810099910004312"), onBackground { users.getNotificationSettings("individual", saved.individual[0].id) })
        // The same id asked for under the other side must fail.
        assertTrue(runCatching { onBackground { users.getNotificationSettings("entity", saved.individual[0].id) } }.isFailure)
    }

    @Test
    fun topUpShowsTheCryptoAddressAndTheFiatRequisites() {
        launchLoggedIn().click("menu_add", 300)
        host.click("action_replenish", 3000)
        val address = (host.view("tv_address") as android.widget.TextView).text.toString()
        // A TRC20 address starts with T and has 34 characters.
        assertTrue(address, address.startsWith("T") && address.length == 34)
        assertTrue(host.texts().toString(), host.texts().contains("Make sure you send over the TRC20 network"))
        // the address stays the account's own
        assertEquals(address, onBackground { accounts().getReplenishmentInfo("USDT") }.address)
        // ACC-16: the address's QR code in a sheet
        host.click("action_btn_show_crypto_address_qr")
        assertTrue(host.view("iv_qr_code_address").isShown)
        host.click("btn_close")
        val pager = host.view("vp_accounts") as androidx.viewpager2.widget.ViewPager2
        // The second account's page shows fiat requisites instead of an address.
        pager.currentItem = 1
        host.settle(3000)
        // ACC-17: the fiat requisites; "Copy all" copies each one's lines, not the object's dump
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Landedor Bank") })
        host.click("btn_copy_all")
        val copied = host.app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // "Requisite(" would appear if the object's toString were copied instead of its lines.
        assertTrue(copied, copied.contains("Bank:\nLandedor Bank") && copied.contains("Beneficiary:\nAnn") && !copied.contains("Requisite("))
        // Back to the first account and on again: the requisites kept from the first answer show the same rows
        pager.currentItem = 0
        host.settle(3000)
        pager.currentItem = 1
        host.settle(3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Landedor Bank", "Method of replenishment")))
    }

    @Test
    fun voucherCodeCreditsItsAccountOnceAndAWrongCodeIsRefused() {
        val code = server.accountModule.issueVoucher("USD", "25")
        launchLoggedIn().click("menu_add", 300)
        host.click("action_vella_vex", 1500)
        // The voucher screen offers a navigation icon to leave it.
        assertTrue((host.view("toolbar") as androidx.appcompat.widget.Toolbar).navigationIcon != null)
        // Redeem is off until the voucher number is complete
        assertFalse(host.view("btn_vella_vex").isEnabled)
        host.type("et_landedor_number", code)
        host.click("btn_vella_vex", 3000)
        // USD held 1250.50, so a 25 USD voucher gives 1275.50.
        assertEquals("1275.50", wallet().balance("USD"))
        // the screen closes and home shows the operation's detail
        assertTrue(host.settleUntil { host.fragments().none { it is vellavex.ui.VellaVexFragment } })
        assertTrue(host.fragments().toString(), host.fragments().any { it is app.history.detail.HistoryDetailFragment })
        // ACC-10: an operation with no comment or link shows no comment card nor explorer button
        assertTrue(runCatching { host.view("ll_detail_block") }.isFailure)
        // Redeeming the same code again is refused with this message.
        val again = runCatching { onBackground { accounts().repay(code) } }.exceptionOrNull()
        assertEquals("This code is not valid or was already redeemed", (again as DefaultThrowable).errorMessage)
    }

    @Test
    fun historyPagesBy25AndFiltersByTypeAndPeriod() {
        launchLoggedIn()
        (1..30).forEach { wallet().setBalance("USDT", it.toString()) }
        // Raising the balance step by step to 30 makes top-ups, and dropping it to 3 makes the
        // single withdrawal found below. These 31 operations and the three opening ones total 34,
        // so page 1 holds 25 and page 2 holds 9.
        wallet().setBalance("USDT", "3")
        val firstPage = onBackground { accounts().getHistory2(1) }
        assertEquals(25, firstPage.size)
        assertEquals(34 - 25, onBackground { accounts().getHistory2(2) }.size)
        val withdrawals = onBackground { accounts().getHistory2(1, queryOperName = "withdraw") }
        assertEquals(listOf("Withdrawal"), withdrawals.map { it.operation })
        val today = app.ui.DateTimeHelper.formatFullDate(System.currentTimeMillis())
        // Every new operation was made today, so a today-only period still fills a page of 25.
        assertEquals(25, onBackground { accounts().getHistory2(1, dateFrom = today, dateTo = today) }.size)
        assertEquals(0, onBackground { accounts().getHistory2(1, dateFrom = "01.01.2020", dateTo = "31.12.2020") }.size)
        // The newest operation comes first, dated today in yyyy.MM.dd form.
        assertEquals(firstPage.first().date, java.text.SimpleDateFormat("yyyy.MM.dd").format(java.util.Date()))
    }

    @Test
    fun savedRequisitesSheetFillsTheBankWithdrawalForm() {
        server.accountModule.saveRequisite("ann@mail.example", "individual", "Ann Lee", "SE4550000000058398257466", mapOf("iban" to "SE4550000000058398257466", "name" to "Ann Lee"))
        server.accountModule.saveRequisite("ann@mail.example", "entity", "Lee Ltd", "40702810099910004313", mapOf("receiver" to "40702810099910004313"))
        launchLoggedIn().click("landedor_action_withdraw")
        clickText("SEPA")
        // Waits until both the withdrawal form and its templates button are there.
        assertTrue(host.settleUntil { host.fragments().any { it.javaClass.name == "withdrawal.WithdrawalFragment" } && runCatching { host.view("btn_templates") }.isSuccess })
        host.click("btn_templates")
        // the individual side's requisites only
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Ann Lee") })
        // Only the individual side's requisite is listed, because a bank form opens on the
        // individual side.
        assertTrue(host.texts().contains("SE4550000000058398257466") && !host.texts().contains("Lee Ltd"))
        clickText("Ann Lee")
        assertTrue(host.settleUntil { host.fragments().none { it is app.list2.SavedRequisitesBottomFragment } })
        val fields = host.view("fields_withdrawal") as com.landedor.global.widgets.WithdrawFields
        // ACC-19: the IBAN keeps its letters
        assertEquals("SE4550000000058398257466", fields.findInputField("iban")!!.text.toString())
        assertEquals("Ann Lee", fields.findInputField("name")!!.text.toString())
    }

    @Test
    fun historyScreenFiltersByOperationTypeAndPeriod() {
        launchLoggedIn()
        // With the opening operations moved back, the two balance changes below are the only
        // recent ones.
        wallet().dateOperations(java.time.LocalDate.now().minusDays(40)) // the opening top-ups
        wallet().setBalance("USD", "1000")
        wallet().setBalance("EUR", "500")
        host.click("menu_history")
        fun state() = host.fragments().filterIsInstance<app.history2.HistoryFragment>().last().store.getState()
        fun shown() = state().histories.filterIsInstance<com.landedor.entity.transactions.HistoryPresentation>().map { it.operation }
        // The three opening operations plus the USD and EUR changes make 5.
        assertTrue(state().toString() + host.fragments(), host.settleUntil { shown().size == 5 })
        // ACC-08: the type sheet's withdrawal, then again to drop it
        clickText("Operation type")
        host.click("tv_withdraw")
        assertTrue(shown().toString(), host.settleUntil { shown() == listOf("Withdrawal") })
        host.click("tv_withdraw")
        assertTrue(shown().toString(), host.settleUntil { shown().size == 5 })
        host.fragments().filterIsInstance<operationtype.OperationTypeBottomFragment>().single().dismiss()
        // ACC-09: the last month leaves the 40-day-old top-ups out
        clickText("Period")
        clickText("Month")
        // USD going from 1250.50 to 1000 is the withdrawal and EUR going from 300 to 500 is the
        // top-up, newest first.
        assertTrue(shown().toString(), host.settleUntil { shown() == listOf("Top up", "Withdrawal") })
        assertTrue(host.fragments().none { it is period.picker.PeriodPickerFragment })
        // ACC-06: a pull loads the list again, with the operation made meanwhile
        wallet().setBalance("EUR", "600")
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, as a pull gesture would.
        val pull = host.view("srl_history") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // EUR going from 500 to 600 adds a second top-up to the list.
        assertTrue(shown().toString(), host.settleUntil { shown().count { it == "Top up" } == 2 })
    }
}
