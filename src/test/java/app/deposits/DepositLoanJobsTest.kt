package app.deposits

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** DEP-01..10, LOAN-01..14: deposits and loans of a logged-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositLoanJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> shown() = host.fragments().any { it is T }

    private fun launchLoggedIn(): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    private fun wallet() = server.wallet("ann@mail.example")

    private fun clickText(text: String, millis: Long = 1500) {
        fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val view = all(host.activity.window.decorView).lastOrNull { it.isShown && (it as? android.widget.TextView)?.text?.toString() == text }
            ?: throw AssertionError("no \"$text\" on\n${host.screen()}")
        var clickable: android.view.View? = view
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? android.view.View
        (clickable ?: view).performClick()
        host.settle(millis)
    }

    private fun typeIn(parent: String, text: String) {
        host.view(parent).findViewById<android.widget.TextView>(landedor.com.R.id.et).text = text
        host.settle(2000)
    }

    private fun clickId(id: String, millis: Long = 3000) {
        var clickable: android.view.View? = host.view(id)
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? android.view.View
        clickable!!.performClick()
        host.settle(millis)
    }

    /** Taps a row of the currency sheet shown. */
    private fun pickCurrency(row: String) {
        val picker = host.fragments().filterIsInstance<currencypicker.CurrencyPickerFragment>().single().requireView()
            .findViewById<android.view.ViewGroup>(landedor.com.R.id.ll_currencies)
        (0 until picker.childCount).map { picker.getChildAt(it) as android.widget.TextView }.single { it.text == row }.performClick()
        host.settle(3000)
    }

    private fun launchWith(vararg balances: Pair<String, String>): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        balances.forEach { (currency, amount) -> wallet().setBalance(currency, amount) }
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    /** The LTV the loan detail hands its indicator. */
    private fun detailLtv() =
        host.fragments().filterIsInstance<app.view.LoanDetailFragment>().lastOrNull()?.store?.getState()?.loanDetail?.ltvGroup?.actual

    private fun back() {
        host.activity.onBackPressed()
        host.settle(1500)
    }

    @Test
    fun depositsListDetailAndTerms() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet().addDeposit("2500", "EUR", "6")
        wallet().addDeposit("750", "USDT", "6")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_services")
        clickText("Landedor Earn", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Active", "Archive", "Deposit No. 3, 750.00 USDT")))
        // DEP-07: the detail opens on the deposit tapped (below the first), with its number in the title
        (host.view("second_list") as androidx.recyclerview.widget.RecyclerView).scrollToPosition(2)
        host.settle(1000)
        clickText(host.texts().single { it.startsWith("Deposit No. 2,") }, 3000)
        assertTrue(server.receivedOperations().contains("deposit:getDeposit"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Deposit #2", "Flex, 1 month at 6%")))
        clickId("action_info")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("About the deposit", "2500 EUR", "6%", "1 month")))
        back()
    }

    @Test
    fun newDepositIsCalculatedConfirmedAndMovesTheBalance() {
        launchWith("EUR" to "2000").click("menu_add")
        host.click("action_saving_account", 3000)
        host.settleUntil { "accounts:getUserAccountByNumber" in server.receivedOperations() }
        assertTrue(host.texts().toString(), host.texts().contains("Minimum: 100 USDT"))
        // DEP-04: the limits are in the currency picked (the same amounts in every currency)
        clickId("ll_currency")
        pickCurrency("EUR — Euro")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Minimum: 100 EUR", "Maximum: 100000 EUR")))
        host.type("et", "500")
        clickText("6 months at 6%", 3000)
        // 500 at 6% a year for 6 months
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("6 months", "500 EUR", "15.00 EUR", "515.00 EUR")))
        host.click("btn_continue", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Confirm the deposit", "Fix 6%", "515.00 EUR")))
        // Confirm waits for the terms to be accepted
        assertFalse(host.view("btn_confirm").isEnabled)
        host.click("cb_accept_with_deposit_conditions", 1000)
        assertTrue(host.view("btn_confirm").isEnabled)
        // A second tap before the answer comes makes no second deposit.
        host.view("btn_confirm").performClick()
        host.click("btn_confirm", 3000)
        assertTrue(host.texts().toString(), host.texts().contains("Deposit No. 2, 500.00 EUR"))
        assertEquals("1500", wallet().balance("EUR"))
    }

    @Test
    fun aCurrencyPickerRecreatedWithTheScreenClosesAndTheCurrencyIsPickedAgain() {
        launchWith("EUR" to "2000").click("menu_add")
        host.click("action_saving_account", 3000)
        host.settleUntil { "accounts:getUserAccountByNumber" in server.receivedOperations() }
        clickId("ll_currency")
        assertTrue(shown<currencypicker.CurrencyPickerFragment>())
        // A rotation recreates the activity and its fragments, but not the opener's callback.
        host.controller.recreate()
        host.activity = host.controller.get()
        host.settle(3000)
        assertFalse(host.fragments().toString(), shown<currencypicker.CurrencyPickerFragment>())
        clickId("ll_currency")
        pickCurrency("EUR — Euro")
        assertTrue(host.texts().toString(), host.texts().contains("Minimum: 100 EUR"))
    }

    @Test
    fun homeLoansAllOpensTheLoansListWhichLoadsAndRefreshes() {
        launchLoggedIn()
        // The home block's loan reads its LTV in percent, as the list does (LOAN-01).
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("LTV 50.0%") })
        val all = (host.view("rv_loans").parent as android.view.View).findViewById<android.view.View>(landedor.com.R.id.btn_all)
        val before = server.receivedOperations().size
        all.performClick()
        host.settle(3000)
        assertTrue(host.fragments().toString(), shown<app.loans.ui.LoansFragment>())
        assertTrue(server.receivedOperations().drop(before).contains("loan:getListLoans"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Active", "Paid", "525.", "00 USDT", "LTV 50.0%")))
        wallet().clearLoans()
        val refresh = host.view("srl_refresh") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle(3000)
        assertTrue(host.texts().toString(), host.texts().contains(host.app.getString(landedor.com.R.string.welcome_to_loans_message)))
    }

    @Test
    fun loanDetailShowsItsTermsAndSchedule() {
        launchWith("USDT" to "1000").click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Loan No. 1", "Left to repay", "525.", "00 USDT")))
        // after the process is killed, the screen's view states come back through a parcel
        val indicator = host.view("ltv_indicator")
        val states = android.util.SparseArray<android.os.Parcelable>().also { indicator.saveHierarchyState(it) }
        val parcel = android.os.Parcel.obtain().apply { writeSparseArray(states); setDataPosition(0) }
        val read = parcel.readSparseArray(indicator.javaClass.classLoader, android.os.Parcelable::class.java)!!
        indicator.restoreHierarchyState(read)
        assertEquals((states[indicator.id] as com.landedor.loan_detail.LtvIndicator.IndicatorSavedState).savedLtv,
            (read[indicator.id] as com.landedor.loan_detail.LtvIndicator.IndicatorSavedState).savedLtv)
        // an indicator given its group before its first layout still draws the gradient bar
        val fresh = com.landedor.loan_detail.LtvIndicator(host.activity, null)
        (indicator.parent as android.view.ViewGroup).addView(fresh)
        fresh.setLtvGroup(host.fragments().filterIsInstance<app.view.LoanDetailFragment>().last().store.getState().loanDetail!!.ltvGroup)
        host.settle()
        assertTrue(fresh.findViewById<android.widget.ImageView>(13).drawable != null) // the indicator image
        host.click("btn_more_about_loan", 3000)
        // the debt left (525) reaches 85% of the collateral's value (0.025 BTC) at 24705.88
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("500 USDT", "0.025 BTC", "24705.88 USDT", "6 months", "25 USDT")))
        // LOAN-09: the loan's yearly rate
        assertTrue(host.screen(), host.screen().contains("Yearly rate"))
        back()
        // the first scheduled payment is made
        testing.onBackground { host.app.appDependencies.loanApi.updateLoan(1, 87.5, false, false) }
        host.click("btn_payment_schedule", 3000)
        assertTrue(server.receivedOperations().contains("loan:getPaymentSchedule"))
        // the first payment falls due 30 days after the loan was taken (today)
        val firstDue = java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("87.5 USDT", firstDue)))
        // LOAN-06/11: the rows are numbered, the paid one is marked, only the next one can be paid
        val rows = host.view("rv_payments") as android.view.ViewGroup
        fun <T : android.view.View> at(row: Int, id: Int) = rows.getChildAt(row).findViewById<T>(id)
        assertTrue(at<android.view.View>(0, landedor.com.R.id.tv_paid).isShown && !at<android.view.View>(0, landedor.com.R.id.btn_pay).isShown)
        assertEquals(listOf("2", "3"), (1..2).map { at<android.widget.TextView>(it, landedor.com.R.id.tv_counter).text.toString() })
        assertFalse(at<android.view.View>(2, landedor.com.R.id.btn_pay).isEnabled)
        assertTrue(at<android.view.View>(1, landedor.com.R.id.btn_pay).isEnabled)
        // a reload of the schedule that drops the row before it is drawn again: its Pay does nothing
        val schedule = host.fragments().filterIsInstance<app.action.LoanPaymentScheduleFragment>().single().store
        val drawn = schedule.getState().payments
        schedule.accept(app.action.LoanPaymentScheduleFeature.Action.SetPayments(drawn.filter { it.id != drawn[1].id }))
        while (schedule.getState().payments.size == drawn.size) Thread.sleep(10)
        at<android.view.View>(1, landedor.com.R.id.btn_pay).performClick()
        host.settle()
        assertFalse(shown<app.filter.RepayLoanFragment>())
        schedule.accept(app.action.LoanPaymentScheduleFeature.Action.SetPayments(drawn))
        host.settle()
        at<android.view.View>(1, landedor.com.R.id.btn_pay).performClick()
        // the repayment opens on that row's amount
        assertTrue(host.screen(), host.settleUntil {
            shown<app.filter.RepayLoanFragment>() && (host.view("tv_amount") as android.widget.TextView).text == "87.5 USDT"
        })
    }

    @Test
    fun collateralAddedLowersTheLtvAndLeavesTheAccount() {
        launchLoggedIn().click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        host.click("btn_add_collateral_amount", 3000)
        // more than the 0.025 BTC held: Continue is off and the balance line turns to the error colour
        typeIn("et_amount", "0.5")
        assertFalse(host.view("button").isEnabled)
        assertEquals(host.app.getColor(landedor.com.R.color.colorError), (host.view("tv_available_on_account") as android.widget.TextView).currentTextColor)
        typeIn("et_amount", "0.012")
        // the debt (525 USDT) over 0.037 BTC at 40000 is 35.47%
        assertTrue(host.texts().toString(), host.texts().contains("- 14.53%"))
        assertTrue(host.view("button").isEnabled)
        host.click("button", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("0.012 BTC", "50.0%", "35.47%")))
        host.click("btn_confirm", 3000)
        assertTrue(server.receivedOperations().contains("loan:addCollateral"))
        assertEquals("0.013", wallet().balance("BTC"))
        // back on the loan's detail, reloaded with the new collateral and the LTV it leaves (the debt over 0.037 BTC)
        assertTrue(host.screen(), host.settleUntil { shown<app.view.LoanDetailFragment>() && host.texts().any { it.endsWith("037 BTC") } })
        assertTrue(detailLtv().toString(), host.settleUntil { detailLtv() == 35.47f })
    }

    @Test
    fun earlyWithdrawalClosesTheDepositAndPaysItBack() {
        launchLoggedIn().click("menu_services")
        clickText("Landedor Earn", 3000)
        clickId("tv_deposit_name_and_amount")
        clickId("action_transfer")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Withdraw the deposit", "1000 USD")))
        host.click("btn_withdraw", 3000)
        assertTrue(server.receivedOperations().contains("deposit:takePartOfDeposit"))
        assertEquals("2250.50", wallet().balance("USD"))
        // DEP-10: the withdraw page closes on the deposit, reloaded as closed; back leaves the deposit.
        assertTrue(host.screen(), host.settleUntil { !shown<withdraw.DepositDetailFragment>() && shown<app.deposit.detail.DepositDetailFragment>() && runCatching { host.view("fl_deposit_type_comment") }.isSuccess })
        host.activity.onBackPressed()
        host.settle()
        assertFalse(host.fragments().toString(), shown<withdraw.DepositDetailFragment>() || shown<app.deposit.detail.DepositDetailFragment>())
    }

    @Test
    fun newLoanIsCalculatedFromTheRequestAndMovesTheBalances() {
        launchWith("BTC" to "1").click("menu_add")
        host.click("action_loan", 3000)
        typeIn("et_loan_amount", "400")
        // 400 USDT at 30% LTV takes 400 / 0.3 / 40000 BTC; 8% a year for 3 months is 8 USDT
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("0.03333334", "8 USDT", "2.67 USDT")))
        host.click("btn_loan", 3000)
        // LOAN-05: the confirm screen shows the calculation; nothing is created before Confirm
        assertTrue(host.texts().toString(), shown<loan.confirm.ConfirmLoanFragment>() && host.texts().any { "0.03333334" in it })
        // 8% a year is 0.67% a month
        assertTrue(host.texts().toString(), host.texts().contains("0.67%"))
        assertFalse(host.view("btn_confirm").isEnabled)
        host.click("cb_accept_with_loan_conditions", 1000)
        host.click("btn_confirm", 3000)
        assertEquals("0.96666666", wallet().balance("BTC"))
        assertEquals("400.00", wallet().balance("USDT"))
        host.click("menu_services")
        clickText("Crypto loans", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("525.", "408.")))
    }

    @Test
    fun theNewLoansPaymentScheduleOpensFromItsConfirmation() {
        launchWith("BTC" to "1").click("menu_add")
        host.click("action_loan", 3000)
        typeIn("et_loan_amount", "400")
        host.click("btn_loan", 3000)
        // LOAN-06 through the merged creator d1_2's schedule case
        host.click("btn_payment_schedule", 3000)
        assertTrue(host.fragments().toString(), shown<app.settings3.LoanScheduleFragment>())
        // 400 USDT and 8 USDT interest in three equal payments
        assertEquals(host.screen(), 3, host.texts().count { it == "136 USDT" })
    }

    @Test
    fun aLoanByItsCollateralIsCreatedForTheAmountConfirmedAndAnAmountAboveTheMaximumIsNotOffered() {
        launchWith("BTC" to "1").click("menu_add")
        host.click("action_loan", 3000)
        // above the maximum (100000) the error shows and "Get a loan" is off
        typeIn("et_loan_amount", "400000")
        assertFalse(host.view("btn_loan").isEnabled)
        typeIn("et_loan_amount", "400")
        assertTrue(host.view("btn_loan").isEnabled)
        // 0.015 BTC at 40000 and 30% LTV gives 180 USDT, which the amount field takes
        typeIn("et_collateral_amount", "0.015")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("180 USDT", "180")) && host.view("btn_loan").isEnabled })
        host.click("btn_loan", 3000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("180 USDT", "0.015 BTC")))
        host.click("cb_accept_with_loan_conditions", 1000)
        host.click("btn_confirm", 3000)
        assertTrue(server.receivedOperations().toString(), host.settleUntil { wallet().balance("USDT") == "180.00" })
        assertEquals("0.98500000", wallet().balance("BTC"))
    }

    @Test
    fun aLoanBeyondTheCollateralHeldIsRefused() {
        launchLoggedIn().click("menu_add")
        host.click("action_loan", 3000)
        typeIn("et_loan_amount", "400")
        host.click("btn_loan", 3000)
        host.click("cb_accept_with_loan_conditions", 1000)
        host.view("btn_confirm").performClick()
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("Insufficient funds: 0.025 BTC") })
        assertTrue(server.receivedOperations().contains("loan:createLoan"))
        assertEquals("0.025", wallet().balance("BTC"))
    }

    @Test
    fun servicesDepositsTileOpensTheDepositsFlowWhereANewDepositIsMadeAndListed() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet().clearDeposits()
        wallet().setBalance("USDT", "2000")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_services")
        clickText("Landedor Earn", 3000)
        val flow = host.fragments().filterIsInstance<app.component4.DepositsFlowFragment>().single()
        fun inFlow() = flow.childFragmentManager.fragments.filter { it.isVisible }
        assertTrue(inFlow().toString(), inFlow().any { it is deposits2.DepositsFragment })
        host.click("btn_create", 3000)
        assertTrue(inFlow().toString(), inFlow().any { it is app.deposit.creation.CreateDepositFragment })
        host.settleUntil { "accounts:getUserAccountByNumber" in server.receivedOperations() }
        host.type("et", "500")
        clickText("6 months at 6%", 3000)
        host.click("btn_continue", 3000)
        assertFalse(host.view("btn_confirm").isEnabled)
        host.click("cb_accept_with_deposit_conditions", 1000)
        host.click("btn_confirm", 3000)
        // the new deposit's list is the flow's root now, inside the Services tab
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("Deposit No. 1, 500.00 USDT") })
        assertTrue(inFlow().toString(), inFlow().any { it is deposits2.DepositsFragment } && flow.isVisible)
        assertEquals("1500", wallet().balance("USDT"))
    }

    @Test
    fun backFromANewDepositReturnsToTheListWhosePlaceholderCoversIt() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        wallet().clearDeposits()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_services")
        clickText("Landedor Earn", 3000)
        host.click("btn_create", 3000)
        assertTrue(host.fragments().toString(), shown<app.deposit.creation.CreateDepositFragment>())
        back()
        val list = host.fragments().filterIsInstance<deposits2.DepositsFragment>().single()
        assertTrue(host.fragments().toString(), host.settleUntil { list.isVisible && !shown<app.deposit.creation.CreateDepositFragment>() })
        // a reload covers the list on the view rebuilt on the way back
        list.renderState(list.store.getState().copy(isLoading = true))
        assertTrue(host.screen(), list.viewBinding.viewDepositsLoading.parent == null)
    }

    @Test
    fun aFailedDepositOfferIsShownOnTheNewDepositForm() {
        server.failNext("getDepositSettings", 500, "Deposits are closed for maintenance")
        launchLoggedIn().click("menu_add")
        host.click("action_saving_account")
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("Deposits are closed for maintenance") })
    }

    @Test
    fun aRepaidLoanShowsItsRepaymentHistory() {
        launchWith("USDT" to "1000")
        // 100 paid from the collateral (0.0025 BTC at 40000), the rest from the account
        testing.onBackground { host.app.appDependencies.loanApi.updateLoan(1, 100.0, true, false) }
        testing.onBackground { host.app.appDependencies.loanApi.updateLoan(1, 0.0, false, true) }
        host.click("menu_services")
        clickText("Crypto loans", 3000)
        // the "Paid" page (a tab click scrolls the pager smoothly, which the host doesn't animate)
        (host.view("vp_loans") as androidx.viewpager2.widget.ViewPager2).setCurrentItem(1, false)
        host.settle(2000)
        clickId("tv_status")
        assertTrue(host.texts().toString(), host.texts().contains("The loan is repaid"))
        host.click("btn_repayment_history", 3000)
        assertTrue(server.receivedOperations().contains("loan:getLoanPayments"))
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().containsAll(listOf("Repayment history", "Loan repayment", "425.", "100.", "USDT")) })
        // LOAN-10: the repayment from the collateral shows what it took of it
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("0.0025") && it.endsWith(" BTC") })
    }

    @Test
    fun backFromALoanDetailOverTheShellReturnsToTheLoansList() {
        launchLoggedIn().click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        assertTrue(host.fragments().toString(), shown<app.view.LoanDetailFragment>() && !shown<app.main.MainFragment>())
        back()
        // the shell's tab comes back with its flow (it used to step back to the Services grid a moment later)
        assertTrue(host.fragments().toString(), host.settleUntil { shown<app.main.MainFragment>() })
        host.settle(3000)
        assertTrue(host.fragments().toString(), shown<app.loans.ui.LoansFragment>() && !shown<app.services.ServicesFragment>())
        // a reload then covers the list with its placeholder on the view rebuilt on the way back
        val loans = host.fragments().filterIsInstance<app.loans.ui.LoansFragment>().single()
        loans.renderState(loans.store.getState().copy(isLoading = true))
        assertTrue(host.screen(), loans.viewBinding.viewLoansLoading.parent == null)
    }

    private fun openRepayment(vararg balances: Pair<String, String>) {
        launchWith(*balances).click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        host.click("btn_pay")
        // the debt left, the loan's payment history and the account's balance load; the amount is the next payment
        assertTrue(host.screen(), host.settleUntil {
            host.texts().containsAll(listOf("525.", "00 USDT", "87.5 USDT")) && host.texts().any { it.startsWith("Available on the account") }
        })
    }

    private fun confirmButton() = host.view("btn_continue")

    @Test
    fun theRepaymentsPaymentsThatFailedToLoadLoadAgainFromTheirError() {
        launchWith("USDT" to "1000").click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        server.failNext("getLoanPayments", 500, "Payments are down")
        host.click("btn_pay")
        assertTrue(host.screen(), host.settleUntil { host.view("state_error_payments").isShown })
        host.click("state_error_payments")
        assertTrue(host.screen(), host.settleUntil { "#state_error_payments" !in host.screen() })
        assertEquals(2, server.receivedOperations().count { it == "loan:getLoanPayments" })
    }

    @Test
    fun aPartialRepaymentIsConfirmedAndLowersTheDebtAndTheBalance() {
        openRepayment("USDT" to "1000")
        // nothing typed, or more than the debt left (525): Continue is off
        typeIn("et_amount", "")
        assertFalse(confirmButton().isEnabled)
        typeIn("et_amount", "800")
        assertFalse(confirmButton().isEnabled)
        typeIn("et_amount", "100")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("100 USDT") && confirmButton().isEnabled })
        host.click("btn_continue")
        // LOAN-13's sheet: the payment and what is left after it, computed by the server from the request
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Debt after payment", "425 USDT", "42.5%")) })
        host.click("btn_confirm")
        assertTrue(server.receivedOperations().toString(), host.settleUntil { wallet().balance("USDT") == "900.00" })
        assertTrue(server.receivedOperations().contains("accounts:repayLoan"))
        // back on the loan's detail, reloaded
        assertTrue(host.screen(), host.settleUntil { shown<app.view.LoanDetailFragment>() && !shown<app.filter.RepayLoanFragment>() && host.texts().contains("425.") })
        // the first row is paid: the next payment is the second row's, due 60 days after the loan was taken (today)
        val secondDue = java.text.SimpleDateFormat("dd.MM.yyyy").format(java.util.Date(System.currentTimeMillis() + 60 * 86_400_000L))
        assertTrue(host.screen(), host.texts().any { it.startsWith("Next payment of") && it.endsWith(secondDue) })
        // its LTV: the debt left (425) over the collateral's worth (1000)
        assertTrue(detailLtv().toString(), host.settleUntil { detailLtv() == 42.5f })
    }

    @Test
    fun aFullRepaymentIsConfirmedClosesTheLoanAndReturnsTheCollateral() {
        openRepayment("USDT" to "1000")
        host.click("switch_full_repayment")
        // the amount to close the loan comes from the server and the amount can't be edited
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("525 USDT") && !host.view("et").isEnabled && confirmButton().isEnabled })
        assertTrue(server.receivedOperations().contains("loan:getLoanAmountClosed"))
        host.click("btn_continue")
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Full repayment amount", "525 USDT")) && !host.texts().contains("Debt after payment") })
        host.click("btn_confirm")
        assertTrue(host.screen(), host.settleUntil { wallet().balance("USDT") == "475.00" })
        // the collateral (0.025 BTC) is back beside the 0.025 BTC held
        assertEquals(0.05, wallet().balance("BTC").toDouble(), 1e-9)
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("The loan is repaid") })
    }

    @Test
    fun aShareOfTheDebtCanBePickedAndARepaymentBeyondTheBalanceIsRefused() {
        openRepayment("USDT" to "100")
        // a share of the debt becomes the amount to pay
        clickText("10 %")
        assertTrue(host.screen(), host.settleUntil { (host.view("tv_amount") as android.widget.TextView).text == "52.5 USDT" && confirmButton().isEnabled })
        // a typed amount above the balance can't be sent
        typeIn("et_amount", "200")
        assertFalse(confirmButton().isEnabled)
        assertEquals("100", wallet().balance("USDT"))
        assertTrue(shown<app.filter.RepayLoanFragment>())
    }

    @Test
    fun aRepaymentFromTheCollateralSellsPartOfItAndLeavesTheAccount() {
        openRepayment("USDT" to "1000")
        typeIn("et_amount", "100")
        host.click("switch_from_collateral")
        // 100 USDT at 40000 USDT a BTC
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("From the collateral: 0.0025 BTC") })
        host.click("btn_continue")
        // the rate line and the amounts agree: 1 USDT is 1 / 40000 BTC
        assertTrue(host.screen(), host.settleUntil { host.texts().containsAll(listOf("Collateral amount", "0.0025 BTC", "425 USDT", "1 USDT = 0.000025 BTC")) })
        host.click("btn_confirm")
        assertTrue(host.screen(), host.settleUntil { shown<app.view.LoanDetailFragment>() && host.texts().containsAll(listOf("0225 BTC", "425.")) })
        // the account and the BTC held are left as they were
        assertEquals("1000", wallet().balance("USDT"))
        assertEquals("0.025", wallet().balance("BTC"))
    }

    @Test
    fun theLoanDetailsHelpLinkOpensTheLoansArticle() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        // the help center's service (a setting the app reads) is the stand-in
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_services")
        clickText("Crypto loans", 3000)
        clickId("tv_ltv_value")
        clickId("btn_help")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("The collateral stays on your account.") })
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith("library/articles/70") })
    }
}
