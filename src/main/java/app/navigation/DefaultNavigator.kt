package app.navigation

import android.text.SpannableString
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import app.account.model.AccountPresenter
import app.accountselect.AccountSelectFragment
import app.common.ui.BaseParcelable
import app.common.ui.FormMode
import app.common.ui.HomeTab
import app.common.ui.PaymentAction
import app.dialogs.CheckPasscodeFragment
import app.exchange.confirm.ExchangeConfirmFragment
import app.inject.screen.ChangeBiometricFragment
import app.nav.Destination
import app.nav.FragmentDestination
import app.nav.FragmentFactoryFn
import ui.stories.StoriesFragment
import com.landedor.entity.Stateful
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.Currency
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.exchange.ExchangeInfoDTO
import com.landedor.entity.filters.Period
import com.landedor.entity.services.jets.CityType
import com.landedor.entity.stories.Story
import currencypicker.CurrencyPickerFragment
import errordialog.ErrorDialogFragment
import feature.model.HelpModels
import feature.model.LimitsSection
import feature.model.SaveMode
import ixnovan.ui.HideByFlipInstructionFragment
import logout.LogoutDialog
import period.picker.PeriodPickerFragment
import review.ReviewFragment
import withdrawal.WithdrawalPresenterHost
import ui.sheet.FragmentScreen
import ui.sheet.Screen

/**
 * Holds no state: every call builds a new destination, screen or fragment, so any instance behaves
 * the same. Only the tab roots (services, home, history) pass a key as the first argument; every
 * other destination passes null.
 */
class DefaultNavigator : AccountPresenter {

    /** A destination whose fragment is built by the given creator, with no key. */
    private fun screen(key: String? = null, creator: () -> Fragment): Destination =
        FragmentDestination(key, FragmentFactoryFn<FragmentFactory, Fragment> { creator() }, true)

    // Members whose screen the project doesn't hold: the first commit built them from creators that
    // exist nowhere (MainFragmentFactories, OverviewFragmentFactories, SectionFragmentFactories,
    // PaymentDialogFragmentFactory) or named no screen at all.
    private fun unknown(member: String): Nothing = TODO("AccountPresenter.$member has no screen yet")

    // A screen that does not compile yet (README, "Left out of the build").
    private fun pending(screen: String): Nothing = TODO("$screen is not in the build yet")

    override fun loadWallets(): Destination = unknown("loadWallets")

    /**
     * All five values go to ConfirmFragmentFactory unchecked, so nulls reach the screen as they
     * are.
     */
    override fun redeemValue(
        isEffective: RedeemType,
        amount: RedeemValue,
        accounts: List<AccountPresentation>,
        query: String?,
        extras: Map<String, List<String>>
    ): Destination =
        FragmentDestination(
            null,
            ConfirmFragmentFactory(
                isEffective,
                amount,
                accounts,
                query,
                extras
            ),
            true
        )

    /**
     * Shows the confirm sheet with the exchange info as its only argument; a null exchangeInfo is
     * stored as it is.
     */
    override fun showExchangeInfo(fragment: FragmentManager, exchangeInfo: ExchangeInfoDTO) {
        val exchangeConfirmFragment = ExchangeConfirmFragment()
        // Arguments are set before showIn. A fragment's arguments cannot be replaced once it is
        // added and its state saved, so this order must stay.
        exchangeConfirmFragment.arguments = bundleOf("arg_exchange_info_dto" to exchangeInfo)
        exchangeConfirmFragment.show(fragment, null)
    }

    // The login screen of the logged-out flow (DN's loadCardsTab body, h0_2 k21).
    override fun loadAccounts(): Destination = FragmentDestination(null, AccountScreenFactory(21), true)

    /**
     * Tab root: "servicesTab" is one of three keys used in this class, beside "homeTab" and
     * "historyTab".
     */
    override fun loadServices(): Destination = FragmentDestination("servicesTab", AccountScreenFactory(27), true)

    // The home tab's start screen (h0_2 k20).
    override fun homeTabScreen(): Destination = FragmentDestination(null, AccountScreenFactory(20), true)

    // A picked jet or popular flight: the flight details.
    override fun loadSavings(): Destination = FragmentDestination(null, FilterFactory.FLIGHT_DETAILS, true)

    // The profile flow's "user info" item (VD default).
    override fun loadProfile(): Destination = FragmentDestination(null, FlowScreenFactory(FlowScreenFactory.PROFILE_CHANGE_SCREEN), true)

    override fun loadItemAt(value: Int): Destination =
        screen { app.component.LoanDetailFragment().apply { arguments = bundleOf("arg_loan_id" to value) } }

    override fun loadPage(level: Int): Destination = FragmentDestination(null, LevelFragmentFactory(level), true)

    override fun loadSummary(): Destination = unknown("loadSummary")

    override fun loadHelp(): Destination = FragmentDestination(null, EntryScreenFactory(27), true)

    // Security settings, "two-step authentication" after the passcode check (index 2): h0_2 k22.
    override fun loadStatements(): Destination = FragmentDestination(null, AccountScreenFactory(22), true)

    override fun loadHistoryFor(acc: HelpModels?): Destination =
        screen { helpcenter.HelpCenterFragment().apply { arguments = bundleOf("arg_launch_type" to acc) } }

    // No caller; the payment URL screen (screens2.PaymentUrlFragmentFactory) is a guess by name only.
    override fun openPaymentDialog(screen: String): Screen = unknown("openPaymentDialog")

    // The logged-out flow (x_2 k9).
    override fun loadPayments(action: PaymentAction?, context: BaseParcelable?): Destination =
        screen {
            app.terms.ui.LoggedOutFlowFragment().apply {
                arguments = bundleOf("arg_shortcut" to action, "arg_deeplink" to context)
            }
        }

    /**
     * The type is stored under "arg_type" beside the account list; the list may be null.
     */
    override fun showAccounts(
        accounts: List<Stateful<AccountPresentation>>,
        pay: Boolean,
        fragment: FragmentManager,
        id: Int
    ) {
        val accountSelectFragment = AccountSelectFragment()
        // Bundle keys are fixed strings. Renaming one here changes which key the value is stored
        // under.
        accountSelectFragment.arguments = bundleOf(
            "arg_type" to id,
            "arg_accounts" to ArrayList(accounts),
            "arg_balance_visible" to pay
        )
        accountSelectFragment.show(fragment, null)
    }

    // City choice of the jet rental (MCD default).
    override fun loadServices(city: CityType): Destination =
        FragmentDestination(null, SectionScreenFactory(city, 25), true)

    /**
     * Same creator as loadByName, but with 1 here where loadByName passes 0.
     */
    override fun loadByIban(iban: String?): Destination =
        FragmentDestination(null, ArgumentFragmentFactory(iban, 1), true)

    // The exchange flow (home's Exchange fast action, the "+" sheet); no currency is preset.
    override fun loadCurrencies(): Destination =
        screen { app.exchange.flow.ExchangeFlowFragment().apply { arguments = bundleOf("arg_currency" to null) } }

    // The launch screen, the app's root (p_2 k12).
    override fun loadTransactions(list: BaseParcelable?, action: PaymentAction?): Destination =
        screen {
            app.launch2.LaunchFragment().apply {
                arguments = bundleOf("arg_deeplink" to list, "arg_shortcut" to action)
            }
        }

    override fun loadContacts(): Destination = FragmentDestination(null, AccountScreenFactory(22), true)

    override fun loadDetails(): Destination = FragmentDestination(null, AccountScreenFactory(19), true)

    // The voucher screen (MTD k24), added over the tab shell: home stays started and takes the redeem's
    // operation (repayEvents) to show its detail.
    override fun loadLinks(): Destination = FragmentDestination(null, EntryScreenFactory(24), false)

    override fun loadCards(): Destination = unknown("loadCards")

    override fun showError(fragment: FragmentManager) {
        ErrorDialogFragment().show(fragment, null)
    }

    /**
     * The logout dialog is shown only when the state is not saved; otherwise the call does nothing.
     * showStories uses the same guard.
     */
    override fun showDialog(fragment: FragmentManager) {
        val logoutDialog: DialogFragment = LogoutDialog()
        if (!fragment.isStateSaved) {
            logoutDialog.show(fragment, null)
        }
    }

    // Change language (g0_2 k25).
    override fun loadNotes(): Destination = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_25), true)

    // Forgot password in the logged-out flow (VD k26).
    override fun loadCount(): Destination = FragmentDestination(null, FlowScreenFactory(FlowScreenFactory.PASSWORD_RESET_SCREEN), true)

    override fun loadAddresses(): Destination = unknown("loadAddresses")

    /**
     * Only the currencies list goes into the arguments bundle.
     */
    override fun pickCurrency(
        fragment: FragmentManager,
        currencies: List<Currency>,
        onCode: (String) -> Unit
    ) {
        val currencyPickerFragment = CurrencyPickerFragment()
        currencyPickerFragment.arguments = bundleOf("arg_currencies" to ArrayList(currencies))
        // The callback is set on the instance as a field, not stored in the bundle with the list.
        currencyPickerFragment.onCurrencyPicked = onCode
        currencyPickerFragment.show(fragment, null)
    }

    // The logged-in shell with its tab selector (MCD k23).
    override fun loadSection(tab: HomeTab): Destination =
        FragmentDestination(null, SectionScreenFactory(tab, 23), true)

    /**
     * The position is stored as given, with no check against the size of stories.
     */
    override fun showStories(list: List<Story>, page: Int, fragment: FragmentManager) {
        val storiesFragment = StoriesFragment()
        storiesFragment.arguments = bundleOf(
            "arg_stories" to ArrayList(list),
            "arg_position" to page
        )
        // Same guard as showDialog: nothing is shown once the state is saved.
        if (!fragment.isStateSaved) {
            storiesFragment.show(fragment, null)
        }
    }

    override fun loadWithdrawalOptions(userAccount: String?): Destination =
        screen {
            withdrawal.WithdrawalMethodsFragment().apply { arguments = bundleOf("arg_selected_currency" to userAccount) }
        }

    // Security settings, "change password" after the passcode check (index 1): VD k21.
    override fun loadBalance(): Destination =
        FragmentDestination(null, FlowScreenFactory(FlowScreenFactory.PASSWORD_CHANGE_SCREEN), true)

    /**
     * Null values for period or minDateInMillis are stored as given.
     */
    override fun showPeriodFilter(fragment: FragmentManager, value: Period?, id: Long?, extra: List<Period>) {
        val periodPickerFragment = PeriodPickerFragment()
        // The keys are written in a different order from the parameters; only the key names
        // matter, not their order.
        periodPickerFragment.arguments = bundleOf(
            "arg_min_date_in_millis" to id,
            "arg_periods" to ArrayList(extra),
            "arg_selected_period" to value
        )
        periodPickerFragment.showIn(fragment)
    }

    // Card activation / PIN update (the missing e0_2 k20 = MCD k22).
    override fun observeByCurrency(mode: SaveMode): Destination =
        screen { cardactivation.CardActivationFragment().apply { arguments = bundleOf("arg_pin_update_purpose" to mode) } }

    /**
     * Tab root keyed "homeTab" (g0_2 k26).
     */
    override fun loadHome(): Destination = FragmentDestination("homeTab", TabRootFactory(TabRootFactory.VARIANT_26), true)

    // All history (g0_2 k27).
    override fun loadAvailable(): Destination = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_27), true)

    // The card block: the card flow (app.wiring.CardDetailFragment, card detail with its transactions).
    override fun observeAccounts(): Destination = screen { app.wiring.CardDetailFragment() }

    /**
     * Tab root keyed "historyTab" (VD k23).
     */
    override fun loadHistory(): Destination = FragmentDestination("historyTab", FlowScreenFactory(FlowScreenFactory.HISTORY_TAB_SCREEN), true)

    // Not on the presenter; no caller.
    fun loadOrders(): Destination = FragmentDestination(null, SectionScreenFactory(LimitsSection.CARD_LIMITS, 24), true)

    override fun observeBalance(): Destination = FragmentDestination(null, AccountScreenFactory(23), true)

    /**
     * title goes to the sheet's title, message to its text, subtitle to "more about", pIcon is the
     * "more about" listener and action styles the message.
     */
    override fun createMessage(
        pTitle: String?,
        pMessage: String,
        subtitle: String?,
        pIcon: (() -> Unit)?,
        action: ((SpannableString) -> Unit)?
    ): Screen {
        return FragmentScreen(
            null,
            ConfirmFragmentFactory(
                pTitle,
                pMessage,
                action,
                subtitle,
                pIcon
            ),
            true
        )
    }

    // Passcode create/update (CA k13): "purpose" is the FormMode ordinal.
    override fun loadFilter(mode: FormMode): Destination =
        FragmentDestination(null, PasscodeScreenFactory(mode), true)

    override fun loadSearch(q: String?, s: Boolean): Destination =
        screen {
            withdrawal.WithdrawalMethodsFragment().apply {
                arguments = bundleOf("arg_selected_currency" to q, "arg_to_landedor" to s)
            }
        }

    override fun loadPageFor(accounts: List<Int>, pageParam: Int): Destination =
        screen {
            app.deposit_detail.DepositDetailFragment().apply {
                arguments = bundleOf("arg_deposit_ids" to ArrayList(accounts), "arg_selected_deposit_id" to pageParam)
            }
        }

    override fun showFilters(fragment: FragmentManager) {
        HideByFlipInstructionFragment().show(fragment, null)
    }

    // New deposit (MTD k26, left in that merged class: the screen is not in the build yet).
    override fun loadFees(): Destination = screen { app.deposit.creation.CreateDepositFragment() }

    override fun loadRates(): Destination = screen { app.rates.ExchangeRatesFragment() }

    override fun loadLimits(): Destination = unknown("loadLimits")

    /**
     * Same creator as loadByIban, but with 0 here where loadByIban passes 1.
     */
    // The account detail (home's account row), as the merged creator's default kind builds it.
    override fun loadByName(accountNumber: String): Destination =
        screen { account.detail.DetailAccountFragment().apply { arguments = bundleOf("arg_selected_account_id" to accountNumber) } }

    override fun showLoading(fragment: FragmentManager) {
        ReviewFragment().show(fragment, null)
    }

    override fun loadTaxes(): Destination = FragmentDestination(null, AccountScreenFactory(25), true)

    // Top up (the replenishment flow).
    override fun loadByQuery(q: String?): Destination =
        screen { app.replenishment.ReplenishmentFragment().apply { arguments = bundleOf("arg_selected_id" to q) } }

    override fun loadAlerts(): Destination = unknown("loadAlerts")

    // Mail verification (the creator's kind 0).
    override fun loadByCode(code: String): Destination =
        FragmentDestination(null, ArgumentFragmentFactory(code, 0), true)

    // The withdrawal flow.
    override fun loadQrLink(sum: String?, withdrawal: QrLinkData.Withdrawal?, isExternal: Boolean): Destination =
        screen {
            WithdrawalPresenterHost().apply {
                arguments = bundleOf(
                    "arg_selected_currency" to sum,
                    "arg_withdrawal_qr_params" to withdrawal,
                    "arg_to_landedor" to isExternal
                )
            }
        }

    /**
     * Unlike showDialog and showStories, this shows the passcode check without the state guard.
     */
    override fun showToolbar(visibility: Boolean, tab: Int, fragment: FragmentManager) {
        val checkPasscodeFragment = CheckPasscodeFragment()
        checkPasscodeFragment.arguments = bundleOf(
            "arg_is_cancelable" to visibility,
            "arg_check_code" to tab
        )
        // This is the only dialog here shown with a tag, "tag_check_passcode"; the other show calls
        // pass null.
        checkPasscodeFragment.show(fragment, "tag_check_passcode")
    }

    override fun loadSettings(): Destination = screen { jet.rental.TelbeRelFragment() }

    override fun loadTransfers(): Destination = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_28), true)

    override fun loadDocuments(): Destination = FragmentDestination(null, AccountScreenFactory(26), true)

    /**
     * Shown with no arguments, no tag and no state guard.
     */
    override fun showChangeBiometric(fragmentManager: FragmentManager) {
        ChangeBiometricFragment().show(fragmentManager, null)
    }

    // Logged-out landing (MTF k27).
    override fun loadFeaturesData(): Destination = FragmentDestination(null, EntryScreenFactory(EntryScreenFactory.LOGGED_OUT), true)

    override fun loadConnections(): Destination = unknown("loadConnections")

    override fun loadPaymentsHistory(): Destination = unknown("loadPaymentsHistory")

    override fun loadInfoData(): Destination = unknown("loadInfoData")

    override fun loadCloseAccounts(): Destination = unknown("loadCloseAccounts")

    override fun loadProfileBlocks(): Destination = FragmentDestination(null, AccountScreenFactory(24), true)

    override fun loadMainCard(): Destination = unknown("loadMainCard")

    // The card order's tariffs.
    override fun loadCardPrice(): Destination = loadOrders()

    // The help center's start screen: the tabs FAQ (the categories) and videos, with the toolbar search.
    override fun loadCategories(): Destination = screen { app.help.categories.CategoriesFragment() }

    override fun loadTemplates(): Destination = unknown("loadTemplates")

    override fun openSettings(fragment: FragmentManager) = unknown("openSettings")

    override fun loadWithdrawal(): Destination = unknown("loadWithdrawal")

    // Two-step authorization at login (MTD k23).
    override fun loadCode(): Destination = FragmentDestination(null, EntryScreenFactory(23), true)

    // The exchange flow with no currency preset (the account detail's Exchange presets its own).
    override fun loadExchangeHint(): Destination = loadCurrencies()

    override fun loadAnalytics(): Destination = unknown("loadAnalytics")

    // FilterFactory SECURITY_SETTINGS.
    override fun loadSecuritySettings(): Destination = FragmentDestination(null, FilterFactory.SECURITY_SETTINGS, true)

    // e0_2 k21.
    override fun loadSurvey(survey: com.landedor.entity.survey.Survey): Destination =
        screen { app.inject.survey.SurveyFeedbackFragment().apply { arguments = bundleOf("arg_survey" to survey) } }

    // MTD default.
    override fun loadSetReferrer(): Destination = FragmentDestination(null, EntryScreenFactory(EntryScreenFactory.REFERRER), true)

    // MTF default.
    override fun loadRegistration(): Destination = FragmentDestination(null, EntryScreenFactory(EntryScreenFactory.REGISTER), true)

    // The Services tab's rent-a-jet tile (VD JETS_SCREEN 27).
    override fun loadJets(): Destination = screen { app.di4.JetsFragment() }

    // The jet rental flow's start screen: the flight search.
    override fun loadJetSearch(): Destination = screen { app.screen.TelbeRelFragment() }

    override fun loadHelpArticle(id: Int): Destination = screen { app.helpcenter.article.ArticleFragment2.newInstance(id) }

    override fun loadHelpCategory(id: Int): Destination = screen { app.category.DetailCategoryFragment.newInstance(id) }

    // VD k24.
    override fun loadLoans(): Destination = FragmentDestination(null, FlowScreenFactory(FlowScreenFactory.LOANS_FLOW_SCREEN), true)

    // The loans flow's start screen (MTF type26).
    override fun loadLoansList(): Destination = FragmentDestination(null, EntryScreenFactory(EntryScreenFactory.LOANS), true)

    // TabFactory OPEN_PRODUCT.
    override fun loadOpenProduct(): Destination = screen { app.tabs2.OpenProductFragment() }

    // FilterFactory SUGGEST_IMPROVEMENT.
    override fun loadSuggestImprovement(): Destination = FragmentDestination(null, FilterFactory.SUGGEST_IMPROVEMENT, true)

    // TabFactory REFERRAL.
    override fun loadReferralProgram(): Destination = screen { app.referral.ui.ReferralProgramFragment() }

    // FilterFactory ACTIVITY_LOG.
    override fun loadActivityLogs(): Destination = FragmentDestination(null, FilterFactory.ACTIVITY_LOG, true)

    // The withdrawal form's summary and "how it works": the instant (fee-free) withdrawal sheet, the one that stores
    // "is_instant_withdraw_onboarding_showed", which hides the form's "how it works".
    override fun showRedeem(isExchange: Boolean, fragment: FragmentManager) = prideZa.PrideZaFragment().show(fragment, null)

    // g0_2 k24.
    override fun loadDeposits(): Destination = FragmentDestination(null, TabRootFactory(TabRootFactory.VARIANT_24), true)

    // e0_2 k14.
    override fun loadDepositConfirmation(calculation: app.deposit.model2.DepositCalculationDataPresentation): Destination =
        screen {
            app.deposits.creation.ConfirmDepositCreationFragment().apply {
                arguments = bundleOf("arg_deposit_creation_info" to calculation)
            }
        }

    // d1_2 default.
    override fun loadLoanSchedule(
        schedule: List<com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation>,
        currency: String
    ): Destination =
        @Suppress("UNCHECKED_CAST")
        FragmentDestination(null, androidx.camera.core.d1_2(schedule, currency, 0) as app.nav.FragmentFactoryFn<androidx.fragment.app.FragmentFactory, androidx.fragment.app.Fragment>, true)

    override fun loadLoanConfirmation(
        amount: String,
        calculation: com.landedor.entity.services.loans.LoanCalculationDataPresentation,
        resultKey: String
    ): Destination =
        screen {
            // The fragment's only other string argument is "arg_lang": the first string goes there.
            loan.confirm.ConfirmLoanFragment().apply {
                arguments = bundleOf(
                    "arg_lang" to amount,
                    "arg_loan_calculation_data" to calculation,
                    "arg_result_key" to resultKey
                )
            }
        }

    // The loan detail flow's start screen (TabFactory LOAN_DETAIL).
    override fun loadLoanDetail(): Destination = screen { app.view.LoanDetailFragment() }

    // MTD type20.
    override fun loadLoanRepaymentHistory(): Destination = screen { loan.repayment.LoanRepaymentHistoryFragment() }

    override fun loadLoanTerms(detail: com.landedor.entity.services.loans.LoanDetailPresentation): Destination =
        screen { loan.details.LoanDetailFragment().apply { arguments = bundleOf("arg_loan_detail" to detail) } }

    override fun loadAddCollateral(group: com.landedor.entity.services.loans.LtvGroup, currency: String): Destination =
        screen {
            app.loan.collateral.AddCollateralAmountFragment().apply {
                arguments = bundleOf("arg_ltv_group" to group, "arg_currency" to currency)
            }
        }

    override fun loadRepayLoan(repayLoan: com.landedor.entity.dto.RepayLoanDTO): Destination =
        screen { app.filter.RepayLoanFragment().apply { arguments = bundleOf("arg_repay_loan_dto" to repayLoan) } }

    // MTD k25.
    override fun loadProfileFlow(): Destination = screen { app.di2.ProfileFlowFragment() }

    // VD k25.
    override fun loadDepositsFlow(): Destination = screen { app.component4.DepositsFlowFragment() }
}
