package app.navigation

import androidx.camera.core.e0_2
import androidx.camera.core.g0_2
import androidx.camera.core.h0_2
import androidx.camera.core.p_2
import androidx.camera.core.x_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.accountselect.AccountSelectFragment
import app.common.ui.BaseParcelable
import app.common.ui.FormMode
import app.common.ui.HomeTab
import app.common.ui.PaymentAction
import app.dialogs.CheckPasscodeFragment
import app.exchange.confirm.ExchangeConfirmFragment
import app.functional.Function1
import app.inject.screen.ChangeBiometricFragment
import app.nav.Destination
import app.nav.FragmentDestination
import ui.stories.StoriesFragment
import bundle.BundleBuilder
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.entity.filters.Period
import com.landedor.entity.services.jets.CityType
import currencypicker.CurrencyPickerFragment
import errordialog.ErrorDialogFragment
import factories.ArgumentFragmentFactory
import factories.CodeFragmentFactory
import factories.ValueFragmentFactory
import feature.model.HelpModels
import feature.model.LimitsSection
import feature.model.SaveMode
import ixnovan.ui.HideByFlipInstructionFragment
import levels.LevelViewFragmentFactory
import logout.LogoutDialog
import navigator.Navigator
import overview.OverviewFragmentFactories
import pages.PageFragmentFactory
import pages.SearchFragmentFactory
import payment.PaymentDialogFragmentFactory
import period.picker.PeriodPickerFragment
import qrlink.QrLinkFragmentFactory
import review.ReviewFragment
import screens.MainFragmentFactories
import screens.SectionFragmentFactories
import tuples.Pair2
import ui.sheet.FragmentScreen
import ui.sheet.Screen
import withdrawal.WithdrawalOptionFragmentFactory

/**
 * Holds no state: every call builds a new destination, screen or fragment, so any instance behaves
 * the same. Only the tab roots (services, home, history) pass a key as the first argument; every
 * other destination passes null.
 */
class DefaultNavigator : Navigator {

    override fun loadWallets(): Destination = FragmentDestination(null, MainFragmentFactories.WALLETS, true)

    /**
     * All five values go to ConfirmFragmentFactory unchecked, so nulls reach the screen as they
     * are.
     */
    override fun redeemValue(
        type: RedeemType?,
        value: RedeemValue?,
        items: List<*>?,
        text: String?,
        extras: Map<*, *>?
    ): Destination =
        FragmentDestination(
            null,
            ConfirmFragmentFactory(
                type,
                value,
                items,
                text,
                extras
            ),
            true
        )

    /**
     * Shows the confirm sheet with the exchange info as its only argument; a null exchangeInfo is
     * stored as it is.
     */
    override fun showExchangeConfirm(fragmentManager: FragmentManager, exchangeInfo: ExchangeInfoDTO?) {
        val exchangeConfirmFragment = ExchangeConfirmFragment()
        // Arguments are set before showIn. A fragment's arguments cannot be replaced once it is
        // added and its state saved, so this order must stay.
        exchangeConfirmFragment.arguments = BundleBuilder.bundleOf(Pair2("arg_exchange_info_dto", exchangeInfo))
        exchangeConfirmFragment.showIn(fragmentManager)
    }

    override fun loadAccounts(): Destination = FragmentDestination(null, AccountFragmentFactories.ACCOUNTS, true)

    /**
     * Tab root: "servicesTab" is one of three keys used in this class, beside "homeTab" and
     * "historyTab".
     */
    override fun loadServices(): Destination = FragmentDestination("servicesTab", h0_2.y, true)

    override fun loadSavings(): Destination = FragmentDestination(null, SectionFragmentFactories.SAVINGS, true)

    override fun loadProfile(): Destination = FragmentDestination(null, AccountFragmentFactories.PROFILE, true)

    override fun loadItemAt(id: Int): Destination = FragmentDestination(null, ItemFragmentFactory(id), true)

    override fun loadPage(level: Int): Destination = FragmentDestination(null, LevelViewFragmentFactory(level, 2), true)

    override fun loadSummary(): Destination = FragmentDestination(null, OverviewFragmentFactories.SUMMARY, true)

    override fun loadHelp(): Destination = FragmentDestination(null, SectionFragmentFactories.HELP, true)

    override fun loadStatements(): Destination = FragmentDestination(null, OverviewFragmentFactories.STATEMENTS, true)

    override fun loadHeader(): Destination = FragmentDestination(null, InfoFragmentFactories.HEADER, true)

    override fun loadHistoryFor(helpModels: HelpModels): Destination =
        FragmentDestination(null, ArgumentFragmentFactory(helpModels, 22), true)

    /**
     * Returns a FragmentScreen rather than a FragmentDestination, as createMessage does.
     */
    override fun openPaymentDialog(finger: String?): Screen =
        FragmentScreen(null, PaymentDialogFragmentFactory(finger, 1), true)

    override fun loadPayments(
        serviceName: PaymentAction?,
        paymentOptionId: BaseParcelable?
    ): Destination =
        FragmentDestination(null, x_2(serviceName, paymentOptionId, 9), true)

    /**
     * The type is stored under "arg_type" beside the account list; the list may be null.
     */
    override fun showAccounts(
        accounts: List<*>?,
        isBalanceVisible: Boolean,
        fragmentManager: FragmentManager,
        type: Int
    ) {
        val accountSelectFragment = AccountSelectFragment()
        // Bundle keys are fixed strings. Renaming one here changes which key the value is stored
        // under.
        accountSelectFragment.arguments = BundleBuilder.bundleOf(
            Pair2("arg_type", type),
            Pair2("arg_accounts", accounts),
            Pair2("arg_balance_visible", isBalanceVisible)
        )
        accountSelectFragment.showIn(fragmentManager)
    }

    override fun loadCardsTab(): Destination = FragmentDestination(null, h0_2.z, true)

    override fun loadCityServices(cityType: CityType?): Destination =
        FragmentDestination(
            null,
            ArgumentFragmentFactory(
                cityType,
                25
            ),
            true
        )

    /**
     * Same factory as loadByName, but with 1 here where loadByName passes 0.
     */
    override fun loadByIban(iban: String?): Destination =
        FragmentDestination(null, TextFragmentFactory(iban, 1), true)

    override fun loadFooter(): Destination = FragmentDestination(null, SectionFragmentFactories.FOOTER, true)

    override fun loadCurrencies(): Destination = FragmentDestination(null, InfoFragmentFactories.CURRENCIES, true)

    override fun loadTransactions(
        id: BaseParcelable?,
        paymentOptionId: PaymentAction?
    ): Destination = FragmentDestination(null, p_2(id, paymentOptionId, 12), true)

    override fun loadReceipts(): Destination = FragmentDestination(null, MainFragmentFactories.RECEIPTS, true)

    override fun loadContacts(): Destination = FragmentDestination(null, h0_2.A, true)

    override fun loadDetails(): Destination = FragmentDestination(null, h0_2.x, true)

    override fun loadLinks(): Destination = FragmentDestination(null, AccountFragmentFactories.LINKS, true)

    override fun loadCards(): Destination = FragmentDestination(null, SectionFragmentFactories.CARDS, true)

    override fun showError(fragmentManager: FragmentManager) {
        ErrorDialogFragment().showIn(fragmentManager)
    }

    /**
     * The logout dialog is shown only when V() returns false; otherwise the call does nothing.
     * showStories uses the same guard.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        val logoutDialog: DialogFragment = LogoutDialog()
        if (!fragmentManager.V()) {
            logoutDialog.J(fragmentManager, null)
        }
    }

    override fun loadNotes(): Destination = FragmentDestination(null, g0_2.A, true)

    override fun loadCount(): Destination = FragmentDestination(null, OverviewFragmentFactories.COUNT, true)

    override fun loadAddresses(): Destination = FragmentDestination(null, MainFragmentFactories.ADDRESSES, true)

    /**
     * Only the currencies list goes into the arguments bundle.
     */
    override fun pickCurrency(
        fragmentManager: FragmentManager,
        currencies: List<*>?,
        callback: Function1<*, *>?
    ) {
        val currencyPickerFragment = CurrencyPickerFragment()
        currencyPickerFragment.arguments = BundleBuilder.bundleOf(Pair2("arg_currencies", currencies))
        // The callback is set on the instance as a field, not stored in the bundle with the list.
        currencyPickerFragment.onCurrencyPicked = callback
        currencyPickerFragment.showIn(fragmentManager)
    }

    override fun loadSection(section: HomeTab?): Destination =
        FragmentDestination(null, ArgumentFragmentFactory(section, 23), true)

    override fun loadPending(): Destination = FragmentDestination(null, OverviewFragmentFactories.PENDING, true)

    /**
     * The position is stored as given, with no check against the size of stories.
     */
    override fun showStories(
        stories: List<*>?,
        position: Int,
        fragmentManager: FragmentManager
    ) {
        val storiesFragment = StoriesFragment()
        storiesFragment.arguments = BundleBuilder.bundleOf(
            Pair2("arg_stories", stories),
            Pair2("arg_position", position)
        )
        // Same guard as showDialog: nothing is shown when V() returns true.
        if (!fragmentManager.V()) {
            storiesFragment.J(fragmentManager, null)
        }
    }

    override fun loadWithdrawalOptions(paymentOptionId: String?): Destination =
        FragmentDestination(null, WithdrawalOptionFragmentFactory(paymentOptionId), true)

    override fun loadBalance(): Destination = FragmentDestination(null, InfoFragmentFactories.BALANCE, true)

    /**
     * Null values for period, minDateInMillis or periods are stored as given.
     */
    override fun showPeriodFilter(
        fragmentManager: FragmentManager,
        period: Period?,
        minDateInMillis: Long?,
        periods: List<*>?
    ) {
        val periodPickerFragment = PeriodPickerFragment()
        // The keys are written in a different order from the parameters; only the key names
        // matter, not their order.
        periodPickerFragment.arguments = BundleBuilder.bundleOf(
            Pair2("arg_min_date_in_millis", minDateInMillis),
            Pair2("arg_periods", periods),
            Pair2("arg_selected_period", period)
        )
        periodPickerFragment.showIn(fragmentManager)
    }

    override fun observeByCurrency(section: SaveMode?): Destination =
        FragmentDestination(null, e0_2(section, 20), true)

    /**
     * Tab root keyed "homeTab".
     */
    override fun loadHome(): Destination = FragmentDestination("homeTab", g0_2.B, true)

    override fun loadAvailable(): Destination = FragmentDestination(null, g0_2.C, true)

    override fun observeAccounts(): Destination = FragmentDestination(null, h0_2.C, true)

    /**
     * Tab root keyed "historyTab".
     */
    override fun loadHistory(): Destination = FragmentDestination("historyTab", OverviewFragmentFactories.HISTORY, true)

    override fun loadOrders(): Destination =
        FragmentDestination(null, ArgumentFragmentFactory(LimitsSection.CARD_LIMITS, 24), true)

    override fun observeBalance(): Destination = FragmentDestination(null, h0_2.B, true)

    /**
     * The arguments reach ConfirmFragmentFactory in a different order from the parameters:
     * callback goes third and text fourth. The factory takes five values here as it does in
     * redeemValue.
     */
    override fun createMessage(
        title: String?,
        subtitle: String?,
        text: String?,
        action: e0_2?,
        callback: Function1<*, *>?
    ): Screen {
        return FragmentScreen(
            null,
            ConfirmFragmentFactory(
                title,
                subtitle,
                callback,
                text,
                action
            ),
            true
        )
    }

    override fun loadFilter(formMode: FormMode?): Destination =
        FragmentDestination(null, ValueFragmentFactory(formMode, 13), true)

    override fun loadSearch(query: String?, flag: Boolean): Destination =
        FragmentDestination(
            null,
            SearchFragmentFactory(
                query,
                flag
            ),
            true
        )

    override fun loadPageFor(textResources: List<*>?, position: Int): Destination =
        FragmentDestination(null, PageFragmentFactory(textResources, position), true)

    override fun showFilters(fragmentManager: FragmentManager) {
        HideByFlipInstructionFragment().showIn(fragmentManager)
    }

    override fun loadFees(): Destination = FragmentDestination(null, SectionFragmentFactories.FEES, true)

    override fun loadRates(): Destination = FragmentDestination(null, SectionFragmentFactories.RATES, true)

    override fun loadLimits(): Destination = FragmentDestination(null, OverviewFragmentFactories.LIMITS, true)

    /**
     * Same factory as loadByIban, but with 0 here where loadByIban passes 1.
     */
    override fun loadByName(name: String?): Destination =
        FragmentDestination(null, TextFragmentFactory(name, 0), true)

    override fun showLoading(fragmentManager: FragmentManager) {
        ReviewFragment().showIn(fragmentManager)
    }

    override fun loadTaxes(): Destination = FragmentDestination(null, h0_2.E, true)

    override fun loadByQuery(text: String?): Destination =
        FragmentDestination(null, ValueFragmentFactory(text, 14), true)

    override fun loadAlerts(): Destination = FragmentDestination(null, OverviewFragmentFactories.ALERTS, true)

    override fun loadByCode(code: String?): Destination =
        FragmentDestination(null, CodeFragmentFactory(code, 20), true)

    override fun loadQrLink(qrLink: String?, withdrawal: QrLinkData.Withdrawal?, flag: Boolean): Destination =
        FragmentDestination(null, QrLinkFragmentFactory(qrLink, withdrawal, flag), true)

    /**
     * Unlike showDialog and showStories, this shows the passcode check without the V() guard.
     */
    override fun showToolbar(
        isCancelable: Boolean,
        checkCode: Int,
        fragmentManager: FragmentManager
    ) {
        val checkPasscodeFragment = CheckPasscodeFragment()
        checkPasscodeFragment.arguments = BundleBuilder.bundleOf(
            Pair2("arg_is_cancelable", isCancelable),
            Pair2("arg_check_code", checkCode)
        )
        // This is the only dialog here shown with a tag, "tag_check_passcode"; the other J calls
        // pass null.
        checkPasscodeFragment.J(fragmentManager, "tag_check_passcode")
    }

    override fun loadSettings(): Destination = FragmentDestination(null, g0_2.F, true)

    override fun loadTransfers(): Destination = FragmentDestination(null, g0_2.E, true)

    override fun loadDocuments(): Destination = FragmentDestination(null, h0_2.F, true)

    /**
     * Shown with no arguments, no tag and no V() guard.
     */
    override fun showChangeBiometric(fragmentManager: FragmentManager) {
        ChangeBiometricFragment().J(fragmentManager, null)
    }
}
