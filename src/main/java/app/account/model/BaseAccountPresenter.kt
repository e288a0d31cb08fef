package app.account.model

import android.text.SpannableString
import androidx.fragment.app.FragmentManager as b0_2
import app.common.ui.BaseParcelable
import app.common.ui.FormMode
import app.common.ui.HomeTab
import app.common.ui.PaymentAction
import app.nav.Destination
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
import feature.model.HelpModels
import ui.sheet.Screen

/**
 * Most calls return a Destination. Fragment-taking show and open calls act on the given fragment
 * and return nothing.
 */
interface BaseAccountPresenter {

    fun loadAlerts(): Destination
    /**
     * Every parameter defaults, so a bare call means no sum, no withdrawal and isExternal false.
     */
    fun loadQrLink(
        sum: String? = null,
        withdrawal: QrLinkData.Withdrawal? = null,
        isExternal: Boolean = false
    ): Destination
    fun loadFeaturesData(): Destination
    fun loadConnections(): Destination
    fun loadPaymentsHistory(): Destination
    fun loadInfoData(): Destination
    fun loadCloseAccounts() : Destination
    fun loadServices(city: CityType) : Destination
    fun loadProfileBlocks(): Destination
    fun loadMainCard(): Destination
    fun loadCardPrice(): Destination
    fun loadCategories(): Destination
    fun loadTemplates(): Destination
    fun loadFees(): Destination
    fun loadTransfers(): Destination
    fun loadWithdrawalOptions(userAccount: String?): Destination
    fun loadContacts(): Destination
    fun loadSettings(): Destination
    fun loadDocuments(): Destination
    fun loadStatements(): Destination
    fun loadHelp(): Destination
    fun loadFilter(mode: FormMode): Destination
    fun loadProfile(): Destination
    fun loadAccounts(): Destination
    fun loadCards(): Destination
    fun loadWallets(): Destination
    fun loadLinks(): Destination
    fun loadSavings(): Destination
    fun loadHistory(): Destination
    fun loadHistoryFor(acc: HelpModels?): Destination
    /**
     * Falls back to HomeTab.HOME.
     */
    fun loadSection(tab: HomeTab = HomeTab.HOME): Destination


    fun loadDetails(): Destination
    fun showDialog(fragment: b0_2)
    /**
     * fragment has no default, so it must be passed by name when visibility or tab is omitted.
     */
    fun showToolbar(visibility: Boolean = true, tab: Int = 0, fragment: b0_2)
    /**
     * pay has no default, and id defaults to 0.
     */
    fun showAccounts(accounts: List<Stateful<AccountPresentation>>, pay: Boolean, fragment: b0_2, id: Int = 0)
    fun showError(fragment: b0_2)
    fun loadRates(): Destination
    fun showFilters(fragment: b0_2)
    fun loadSearch(q: String?, s: Boolean): Destination
    fun loadCurrencies(): Destination
    fun loadByIban(iban: String?): Destination
    fun openSettings(fragment: b0_2)
    fun openPaymentDialog(screen: String): Screen
    fun loadBalance(): Destination
    /**
     * Only pMessage is required. Title, subtitle, icon and action may be omitted.
     */
    fun createMessage(pTitle: String? = null, pMessage: String, subtitle: String? = null, pIcon: (() -> Unit)? = null,
                      action: ((SpannableString) -> Unit)? = null
    ): Screen
    fun loadCount(): Destination
    fun loadAvailable(): Destination
    fun showLoading(fragment: b0_2)
    fun loadByCode(code: String): Destination
    fun showExchangeInfo(fragment: b0_2, exchangeInfo: ExchangeInfoDTO)
    fun redeemValue(
        isEffective: RedeemType,
        amount: RedeemValue,
        accounts: List<AccountPresentation>,
        query: String?,
        extras: Map<String, List<String>>
    ): Destination
    fun loadByQuery(q: String? = null): Destination
    /**
     * Both arguments default to null.
     */
    fun loadPayments(action: PaymentAction? = null, context: BaseParcelable? = null): Destination
    fun loadItemAt(value: Int): Destination
    fun loadPage(level: Int): Destination
    fun loadPageFor(accounts: List<Int>, pageParam: Int): Destination
    fun loadByName(accountNumber: String): Destination
    /**
     * The chosen code is delivered through onCode rather than returned.
     */
    fun pickCurrency(
        fragment: b0_2,
        currencies: List<Currency>,
        onCode: (String) -> Unit
    )
    fun loadWithdrawal(): Destination

    fun loadCode(): Destination
    fun loadTransactions(list: BaseParcelable?, action: PaymentAction?): Destination
    fun loadExchangeHint(): Destination
    /**
     * value and id default to null, and extra defaults to Period.defaultPeriods.
     */
    fun showPeriodFilter(
        fragment: b0_2,
        value: Period? = null,
        id: Long? = null,
        extra: List<Period> = Period.defaultPeriods
    )
    fun showStories(list: List<Story>, page: Int, fragment: b0_2)
    // profile flow (ShareFlowPresenter close/refresh/reset/reloadData): DN's loadLimits/loadAddresses/loadSummary; loadAnalytics is new
    fun loadAnalytics(): Destination
    fun loadLimits(): Destination
    fun loadAddresses(): Destination
    fun loadSummary(): Destination
    // profile flow: security settings (FilterFactory SECURITY_SETTINGS, app.profile.security.SecuritySettingsFragment)
    fun loadSecuritySettings(): Destination
    // profile flow: survey feedback (e0_2(survey, 21) = app.inject.survey.SurveyFeedbackFragment, "arg_survey")
    fun loadSurvey(survey: com.landedor.entity.survey.Survey): Destination
    // profile flow: enter an inviter code (MTD default = app.referral.setreferrer.SetReferrerFragment)
    fun loadSetReferrer(): Destination
    // Home tab root: app.home.HomeTabFragment, key "homeTab" (DN loadHome)
    fun loadHome(): Destination
    // Services tab root: app.services.ServicesFragment, key "servicesTab" (DN loadServices())
    fun loadServices(): Destination
    // New loan: app.loan.tabs.CreateLoanFragment (DN loadTaxes)
    fun loadTaxes(): Destination
    // Home tab's start screen: app.home.HomeFragment (h0_2 k20; DN builds it under loadServices())
    fun homeTabScreen(): Destination
    // Sign-up screen of the logged-out flow (register.RegisterFragment)
    fun loadRegistration(): Destination
    // Loans flow (VD k24, loans.flow.LoansFlowFragment): the home loans block's "all" and the Services tab's loans tile
    fun loadLoans(): Destination
    // Open a product (TabFactory OPEN_PRODUCT 0 = app.tabs2.OpenProductFragment): the home accounts block's button
    fun loadOpenProduct(): Destination
    // Suggest-improvement form of the profile flow and the help & support menu (FilterFactory SUGGEST_IMPROVEMENT, app.suggest.SuggestImprovementFragment)
    fun loadSuggestImprovement(): Destination
    // Referral program of the profile flow (app.navigation.TabFactory k2, app.referral.ui.ReferralProgramFragment)
    fun loadReferralProgram(): Destination
    // Activity log of the profile flow (FilterFactory ACTIVITY_LOG = activitylog.ActivityLogsFragment)
    fun loadActivityLogs(): Destination
    // Change-language screen of the profile flow (DN loadNotes: g0_2 k25 = app.loans.di.ChangeLanguageFragment)
    fun loadNotes(): Destination
    // Biometric set-up sheet of the security settings (DN showChangeBiometric: app.inject.screen.ChangeBiometricFragment)
    fun showChangeBiometric(fragmentManager: b0_2)
    // Withdrawal flow: the redeem-info sheet (RedeemPresenter.showRedeemInfo): the instant withdrawal sheet prideZa.PrideZaFragment
    fun showRedeem(isExchange: Boolean, fragment: b0_2)
    // Deposits list, the deposits flow's root: deposits2.DepositsFragment (g0_2 k24)
    fun loadDeposits(): Destination
    // Confirm a new deposit: app.deposits.creation.ConfirmDepositCreationFragment from its calculation (e0_2 k14)
    fun loadDepositConfirmation(calculation: app.deposit.model2.DepositCalculationDataPresentation): Destination
    // Payment schedule of the loan being created: app.settings3.LoanScheduleFragment (the missing LoanSchedulePage; d1_2 default)
    fun loadLoanSchedule(schedule: List<com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation>, currency: String): Destination
    // Confirm a new loan: loan.confirm.ConfirmLoanFragment (the missing PrivaDexPage) with the amount, calculation and the result key
    fun loadLoanConfirmation(amount: String, calculation: com.landedor.entity.services.loans.LoanCalculationDataPresentation, resultKey: String): Destination
    // Loans list (MTF type26 app.loans.ui.LoansFragment): the start screen of the loans flow (loans.flow.LoansFlowFragment)
    fun loadLoansList(): Destination
    // Jets flow (VD JETS_SCREEN 27, app.di4.JetsFragment): the Services tab's rent-a-jet tile
    fun loadJets(): Destination
    // Help center flow (helpcenter.HelpCenterFragment): one article, app.helpcenter.article.ArticleFragment2.newInstance(id) (MCA k15)
    fun loadHelpArticle(id: Int): Destination
    // Help center flow: one category's articles, app.category.DetailCategoryFragment.newInstance(id) (MCA k15)
    fun loadHelpCategory(id: Int): Destination
    // Jet rental flow (jet.rental.TelbeRelFragment): its start screen, the jet search app.screen.TelbeRelFragment (MTF type25, the missing rentalview.JetRentalFragment)
    fun loadJetSearch(): Destination
    // Loan detail screen (TabFactory LOAN_DETAIL k1, app.view.LoanDetailFragment): the start screen of the loan detail flow (app.component.LoanDetailFragment); the loan id comes from the flow's component
    fun loadLoanDetail(): Destination
    // Repayment history of the flow's loan (MTD type20, loan.repayment.LoanRepaymentHistoryFragment; the loan id comes from the flow's component)
    fun loadLoanRepaymentHistory(): Destination
    // Terms of a loan (e0_2 k17, loan.details.LoanDetailFragment, "arg_loan_detail")
    fun loadLoanTerms(detail: com.landedor.entity.services.loans.LoanDetailPresentation): Destination
    // Add collateral to a loan (p_2 k11, app.loan.collateral.AddCollateralAmountFragment, "arg_ltv_group", "arg_currency")
    fun loadAddCollateral(group: com.landedor.entity.services.loans.LtvGroup, currency: String): Destination
    // Repay a loan (MCD k20, app.filter.RepayLoanFragment, "arg_repay_loan_dto")
    fun loadRepayLoan(repayLoan: com.landedor.entity.dto.RepayLoanDTO): Destination
    // The profile flow (MTD k25, app.di2.ProfileFlowFragment): the home avatar's target; its start screen is loadProfileBlocks
    fun loadProfileFlow(): Destination
    // Deposits flow (VD DEPOSITS_FLOW_SCREEN 25, app.component4.DepositsFlowFragment; its start screen is loadDeposits): the Services tab's deposits tile
    fun loadDepositsFlow(): Destination
}
