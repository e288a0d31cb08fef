/*
 * Runs a withdrawal form screen as an ElmFragment: views and child sheets send WithdrawalFeature
 * events to the store, and the store's state and one-off news come back through renderState and
 * handleNews. The screen's component is fetched from ServiceRegistry by scope name. When no
 * component exists yet, one is built from WithdrawalDependencies, taken from the nearest
 * ServiceProvider, plus values read from the fragment arguments. The account pager pages, QR
 * scanner, confirmation sheet and saved-requisites sheet report back through the listener
 * interfaces this class implements, and most of those callbacks become store events. Two
 * preference flags shared between renderState and click handlers hide the commission row and the
 * how-it-works hint.
 */
package withdrawal

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import account.page.AccountPagePresenter as AccountPageFeature
import account.page.AccountPageFragment
import account.page.AccountPageListener
import account.page.AccountPagerAdapter
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.callbacks.IndexListener
import app.callbacks.QrListener
import app.list2.SavedRequisitesBottomFragment
import app.storage.SessionStore
import app.withdrawal.bottom.WithdrawConfirmationBottomFragment as WithdrawConfirmationFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.enums.QrLinkData
import com.landedor.entity.withdrawal.FieldTypes
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding
import app.withdraw.RedeemFeatureComponent
import app.withdraw.WalletScreen as WithdrawalComponent
import app.withdraw.WithdrawScreenData as WithdrawalDependencies
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.redeem.RedeemContract as WithdrawalRouter
import withdrawal.success.WithdrawalSuccessFragment
import app.ui.AppUtils
import app.ui.ArgumentDelegate
import app.ui.adjustPagerHeight
import app.ui.getTrimmedText as inputText
import app.ui.isZero
import app.ui.intOrZero as orZero
import app.ui.CommonUtils.parseNumber
import app.ui.getTrimmedText as textString
import app.ui.toggleState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import skeleton.LoadState
import landedor.com.R

internal class WithdrawalFragment : ElmFragment<WithdrawalFeature.State2, WithdrawalFeature.Event, WithdrawalFeature.News>(R.layout.fragment_withdrawal), IndexListener, AccountListener, QrListener, AccountPageListener, WithdrawConfirmationFragment.WithdrawConfirmationListener, SavedRequisitesBottomFragment.Listener, ServiceProvider {
    // Builds the screen component from the dependencies of the nearest provider: parent fragment, activity or application
    init {
        // Handed to ServiceRegistry.getOrCreate in inject. The walk stops at the first ancestor
        // fragment that is a ServiceProvider. Activity and application are tried only if that
        // lookup yields no WithdrawalDependencies, and if none has them the factory throws. It
        // also reads the argument-backed properties below, so the arguments must already be set.
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = ((parent as? ServiceProvider)?.services?.getOrNull(WithdrawalDependencies::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(WithdrawalDependencies::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(WithdrawalDependencies::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")) as WithdrawalDependencies
            RedeemFeatureComponent(dependencies, redeemValue, redeemType, accounts, selectedAccountCurrency, rules)
        }
    }

    /**
     * Each argument property throws ClassCastException when the stored value has another type. A
     * missing key passes that check but then fails the non-null cast, so redeemValue, redeemType,
     * accounts and rules are required arguments.
     */
    private val redeemValue: RedeemValue by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_redeem_value")
        if (value != null && value !is RedeemValue) {
            throw ClassCastException("Property arg_redeem_value has different class type")
        }
        value as RedeemValue
    }
    private val redeemType: RedeemType by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_redeem_type")
        if (value != null && value !is RedeemType) {
            throw ClassCastException("Property arg_redeem_type has different class type")
        }
        value as RedeemType
    }
    @Suppress("UNCHECKED_CAST")
    private val accounts: List<AccountPresentation> by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_accounts")
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_accounts has different class type")
        }
        value as List<AccountPresentation>
    }
    /**
     * The only optional argument: a missing key yields null instead of failing.
     */
    private val selectedAccountCurrency: String? by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_selected_currency")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_selected_currency has different class type")
        }
        value as String?
    }
    @Suppress("UNCHECKED_CAST")
    private val rules: Map<String, List<String>> by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_rules")
        if (value != null && value !is Map<*, *>) {
            throw ClassCastException("Property arg_rules has different class type")
        }
        value as Map<String, List<String>>
    }
    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentWithdrawalBinding::bind)
    override lateinit var store: WithdrawalFeature
    /**
     * Kept as a var so onViewCreated can replace it. The LoadState is built on the first read of
     * feeSkeleton, against the flFeeSkeleton container of the binding current at that moment.
     */
    private var feeSkeletonHolder = lazy { buildFeeSkeleton() }
    private val feeSkeleton get() = feeSkeletonHolder.value
    private fun buildFeeSkeleton() =
        LoadState.Builder(viewBinding.flFeeSkeleton).apply {
            layout = R.layout.layout_simple_skeleton
            color(R.color.colorPrimary8)
        }.build()
    /**
     * Same pattern as the fee skeleton, built on flSummarySkeleton.
     */
    private var summarySkeletonHolder = lazy { buildSummarySkeleton() }
    private val summarySkeleton get() = summarySkeletonHolder.value
    private fun buildSummarySkeleton() =
        LoadState.Builder(viewBinding.flSummarySkeleton).apply {
            layout = R.layout.layout_simple_skeleton
            color(R.color.colorPrimary8)
        }.build()

    /**
     * One callback instance for the fragment's whole life, so onDestroyView unregisters exactly
     * the object that onViewCreated registered.
     */
    private val pageChangeCallback = lazy { PagerChangeListener(this) }

    private val uiScope: CompletableJob = SupervisorJob()
    private val ioScope: CompletableJob = SupervisorJob()
    lateinit var settings: SessionStore
    lateinit var router: WithdrawalRouter
    override lateinit var services: Map<Class<out Component>, Component>

    override fun inject() {
        // Returns the component already held under scopeName, or builds one through scopeFactory,
        // then hands this fragment to it via onWalletEvent.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (component as WithdrawalComponent).onWalletEvent(this)
    }

    override fun handleNews(news: WithdrawalFeature.News) {
         when (news) {
            is WithdrawalFeature.News.Failure -> showSnackbar(news.cause, null)
            is WithdrawalFeature.News.WithdrawSuccess -> {
                // Clearing the amount fires the etSum text listener, which sends UpdateSummary
                // with the parsed empty text.
                viewBinding.etSum.setText(null)
                // Only the first visible AccountPageFragment among the child fragments gets
                // Resume, so the account shown in the pager is refreshed after the withdrawal.
                childFragmentManager.fragments.filterIsInstance<AccountPageFragment>().firstOrNull(Fragment::isVisible)?.store?.accept(AccountPageFeature.Action.Resume)
                WithdrawalSuccessFragment().apply {
                    arguments = bundleOf("arg_withdrawal_response" to news.response)
                }.show(parentFragmentManager, null)
            }
            is WithdrawalFeature.News.OpenQrScanner -> qrscanner.QrScannerFragment().show(childFragmentManager, null)
            is WithdrawalFeature.News.OpenArticle -> router.openVoucherPage()
            is WithdrawalFeature.News.OpenLimits -> WithdrawLimitsClickListener(true, news.settings, this).onClick(viewBinding.btnLimits)
            is WithdrawalFeature.News.OpenUrl -> AppUtils.openInBrowser(requireContext(), news.url)
        }
    }

    override fun renderState(state: WithdrawalFeature.State2) {

        with(viewBinding) {
            updateState(state, WithdrawalStateBinder(this, this@WithdrawalFragment))
            // The row shows only if the user has not hidden it (tvDontShowMore writes the flag)
            // and the redeem currency equals the selected account's currency. For example, cur "X"
            // with an account in "X" shows it. An out-of-range position gives null and hides it.
            llIncludeCommission.isVisible = !settings.userDataPrefs.getBoolean("is_include_commission_hidden_forever", false) && state.redeemValue.cur == state.accounts.getOrNull(state.selectedAccountPosition)?.item?.currency
            // Limits are offered for every redeem type except Crypto and Landedor.
            val isLimitsVisible = state.redeemType !in arrayOf(RedeemType.Crypto, RedeemType.Landedor)
            btnLimits.isVisible = isLimitsVisible
            btnPrideZa.isVisible = state.redeemType == RedeemType.Crypto
            // The click listener is replaced on every render, but only when a way setting matches
            // the redeem value's name. Otherwise the listener from an earlier render stays.
            state.withdrawWaySettings.find {
                it.name == state.redeemValue.name
            }?.let { waySettings ->
                btnLimits.setOnClickListener {
                    if (isLimitsVisible) store.accept(WithdrawalFeature.Event.ShowLimits(waySettings))
                }
            }
            viewLoading.isVisible = state.isLoading
            viewError.isVisible = state.isErrorVisible
            llLandedorDescription.isVisible = state.isLandedor
            btnArticle.isVisible = state.isLandedor
            // A zero summary disables the button even when the fields are valid. For example,
            // summary "0" parses to zero and the button stays disabled.
            btnWithdraw.isEnabled = state.isWithdrawAvailable && state.isFieldsValid && !parseNumber(state.summary).isZero()
            tilSum.isEnabled = state.isInputEnabled
            // CompoundButton calls its checked listener only when the value changes, so a render
            // that flips the switch sends ToggleExcludeCommission with the new value.
            switchIncludeCommission.isChecked = state.isCommissionIncludedInSummary
            switchIncludeCommission.isEnabled = state.isInputEnabled && !state.isWithdrawInfoLoading
            tvFeeCur.text = getString(R.string.space_values_not_translatable, state.fee, state.summaryCurrency)
            tvSummaryCur.text = getString(R.string.space_values_not_translatable, state.summary, state.summaryCurrency)
            fieldsWithdrawal.bind(state.currentWithdrawFields, state.transferSide, state.savedRequisites)
            // The instant-transfer option shows only when it is available and its address request
            // is neither loading nor failed.
            fieldsWithdrawal.offchainVisible = state.isOffchainTransferAvail && !state.isOffchainTransferLoading && !state.isOffchainTransferFailure
            // Same condition, plus the hint hides for good once the onboarding flag is set in
            // userDataPrefs.
            fieldsWithdrawal.setHowItWorksVisible(state.isOffchainTransferAvail && !state.isOffchainTransferLoading && !state.isOffchainTransferFailure && !settings.userDataPrefs.getBoolean("is_instant_withdraw_onboarding_showed", false))
            fieldsWithdrawal.setAddressLoading(state.isOffchainTransferLoading)
            fieldsWithdrawal.setAddressErrorVisible(state.isOffchainTransferFailure)
            fieldsWithdrawal.setAddressNotValidVisible(state.isAddressInvalid)

            // A blocked withdrawal leaves only tvWithdrawUnavailable. A blocked account hides the
            // fields, card and button and shows tvAccountBlocked.
            fieldsWithdrawal.isVisible = state.isWithdrawBlocked.not() && state.currentWithdrawFields.isNotEmpty() && !state.isCurrentAccountBlocked()
            cvWithdrawData.isVisible = state.isWithdrawBlocked.not() && state.isCurrentAccountBlocked().not()
            tvWithdrawUnavailable.isVisible = state.isWithdrawBlocked
            tvAccountBlocked.isVisible = state.isCurrentAccountBlocked()
            btnWithdraw.isVisible = state.isCurrentAccountBlocked().not() && state.isWithdrawAvailable
            tvIncludeCommissionInAmount.isVisible = state.isLandedor.not()
            switchIncludeCommission.isVisible = state.isLandedor.not()
            // While withdraw info loads, the fee and summary texts are hidden and the skeletons
            // below take their place.
            tvFeeCur.isVisible = state.isWithdrawInfoLoading.not()
            tvSummaryCur.isVisible = state.isWithdrawInfoLoading.not()
            feeSkeleton.toggleState(state.isWithdrawInfoLoading)
            summarySkeleton.toggleState(state.isWithdrawInfoLoading)
        }
    }

    override fun onRetry() {
        // Reopens account selection through the router with the store's current account list.
        router.showAccounts(childFragmentManager, store.getState().accounts)
    }

    /**
     * Builds the confirmation sheet's content from the current state and view text. Its confirm
     * comes back through onConfirm.
     */
    fun showCommissionDialog() {
        val state = store.getState()
        val binding = viewBinding
        val currencyFull = binding.etSum.inputText()

        WithdrawConfirmationFragment.ContentDto(
            amount = state.summary,
            amountWithCurrency = getString(R.string.space_values_not_translatable, currencyFull, state.amountCurrency),
            currency = state.summaryCurrency,
            fee = binding.tvFeeCur.textString(),
            customFields = mapOf(*binding.fieldsWithdrawal.getPrettyData()).mapValues { it.value.orEmpty() },
            networkWarning = state.currentWithdrawFields.firstOrNull { it.notice.isNotEmpty() }?.notice ?: "",
            warningEnabled = state.redeemType == RedeemType.Crypto
        ).let {
            WithdrawConfirmationFragment().apply {
                arguments = bundleOf("arg_content" to it)
            }.show(childFragmentManager, null)
        }
    }

    /**
     * The crypto address field may not exist until the fields view lays out again. The address is
     * therefore set from a layout listener that rechecks on each layout until the field appears,
     * then removes itself.
     */
    fun prefillCryptoAddress(address: String) {
        val fields = viewBinding.fieldsWithdrawal
        val observer = fields.viewTreeObserver
        observer?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                fields.getCryptoAddressField()?.let {
                    it.setText(address)
                    // Removal goes through the view's current observer, because the one captured
                    // above may no longer be alive after the view is re-attached.
                    fields.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun showErrorDialog(errorDetail: String) {
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setMessage(errorDetail)
            .setPositiveButton(R.string.understandably) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onIndexChanged(index: Int) {
        // The index is not used; any index change re-sends the form's current field data.
        store.accept(WithdrawalFeature.Event.WithdrawData(viewBinding.fieldsWithdrawal.getData()))
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the pager is still reachable and the lazily held
        // callback is detached from it.
        view?.findViewById<ViewPager2>(R.id.vp_accounts)?.unregisterOnPageChangeCallback(pageChangeCallback.value)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the stored amount so the summary is recomputed whenever the screen resumes.
        store.accept(WithdrawalFeature.Event.SetAmount(store.getState().currentAmount))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset before anything reads the skeletons, so they are built on this view's containers
        // and not on those of an earlier, destroyed view.
        feeSkeletonHolder = lazy { buildFeeSkeleton() }
        summarySkeletonHolder = lazy { buildSummarySkeleton() }
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Keeps two account pages on each side alive, so neighbouring pages are not rebuilt
            // while swiping.
            vpAccounts.offscreenPageLimit = 2
            vpAccounts.adapter = AccountPagerAdapter(this@WithdrawalFragment, accounts.map { it.accountId }, accounts.size)
            // Registration is posted, so the callback sees page changes only after the current
            // setup pass.
            vpAccounts.post { vpAccounts.registerOnPageChangeCallback(pageChangeCallback.value) }
            // The empty configurator leaves tabs without text; they only mark the pages.
            TabLayoutMediator(tlAccounts, vpAccounts) { _, _ -> }.attach()
            switchIncludeCommission.setOnCheckedChangeListener { _, state -> store.accept(WithdrawalFeature.Event.ToggleExcludeCommission(state)) }
            toolbar.setOnActionClicked { router.goBack() }
            toolbar.setOnBackPressedClicked { requireActivity().onBackPressed() }
            viewError.setOnRefreshListener { store.accept(WithdrawalFeature.Event.Refresh) }
            // The withdrawal is confirmed on the sheet first; its confirm submits (onConfirm).
            btnWithdraw.setOnClickListener { showCommissionDialog() }
            tvSummaryTitle.setOnClickListener { router.showRedeemInfo(childFragmentManager) }
            fieldsWithdrawal.onQrCodeClickListener = { store.accept(WithdrawalFeature.Event.QrCodeClick) }
            fieldsWithdrawal.setAddressErrorListener { showErrorDialog(it) }
            fieldsWithdrawal.setHowInstantWithdrawWorksListener { router.showRedeemInfo(childFragmentManager) }
            fieldsWithdrawal.cryptoAddressListener = { store.accept(WithdrawalFeature.Event.SetAddress(it)) }
            fieldsWithdrawal.offchainCheckedListener = { store.accept(WithdrawalFeature.Event.ToggleInstant(it)) }
            fieldsWithdrawal.transferSideChangedListener = { side -> store.accept(WithdrawalFeature.Event.SetTransferSide(side)) }
            btnPrideZa.setOnClickListener(ParentSheetOpener(this@WithdrawalFragment))
            tvDontShowMore.setOnClickListener {
                // Persists the choice that renderState reads, then hides the row at once without
                // waiting for a render.
                settings.userDataPrefs.edit().putBoolean("is_include_commission_hidden_forever", true).apply()
                llIncludeCommission.isVisible = false
            }
            fieldsWithdrawal.setOnSavedRequisitesClick(ShowRequisitesSheet(this@WithdrawalFragment))
            btnArticle.setOnClickListener { store.accept(WithdrawalFeature.Event.ArticleClick) }
            viewError.setOnBackClickListener { requireActivity().onBackPressed() }
            toolbar.title = redeemValue.getWithdrawalTitle(resources)
            // The address is applied once the crypto field is laid out.
            prefillCryptoAddress(store.getState().cryptoAddress)
            val amount = store.getState().currentAmount
            // The amount is set after a 150 ms delay. By then the text listener below is
            // registered, so the restored text also sends UpdateSummary.
            viewBinding.etSum.postDelayed({ viewBinding.etSum.setText(amount) }, 150L)
            fieldsWithdrawal.validationListener = { store.accept(WithdrawalFeature.Event.SetFieldsValidity(it)) }
            etSum.doAfterTextChanged {
                // Every edit is parsed and sent, so the store's summary follows the text as typed.
                store.accept(WithdrawalFeature.Event.UpdateSummary(parseNumber(etSum.text.toString())))
            }
        }
    }

    /**
     * Fills only fields whose names appear in the saved map. A missing view is skipped, and types
     * other than selector and string are left untouched.
     */
    override fun onRequisitesSaved(fields: Map<String, String>) {
        val withdrawFields = viewBinding.fieldsWithdrawal
        withdrawFields.fields.filter { fields.containsKey(it.name) }.forEach { field ->
            when (field.type) {
                FieldTypes.SELECTOR -> {
                    val selectField = withdrawFields.findSelectField(field.name) ?: return@forEach
                    // Shows the display name of the list item whose code equals the saved value.
                    // For example, saved "001" with an item of code "001" named "Bank A" shows
                    // "Bank A". No match shows an empty text.
                    selectField.setText(fields[field.name]?.let { value -> field.list?.find { it.code == value }?.name } ?: "")
                }
                FieldTypes.STRING -> {
                    val inputField = withdrawFields.findInputField(field.name) ?: return@forEach
                    inputField.setText(fields[field.name] ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onQrScanned(data: QrLinkData) {
        when (data) {
            is QrLinkData.Withdrawal -> {
                data.amount?.let { amount ->
                    viewBinding.etSum.postDelayed({ viewBinding.etSum.setText(amount) }, 150L)
                }
                // indexOf of null gives -1 when no account has the scanned currency.
                val accountIdx = accounts.indexOf(accounts.firstOrNull { it.currency == data.currency })
                // A -1 index becomes position 0, so an unknown currency selects the first account.
                store.accept(WithdrawalFeature.Event.SetSelectedAccountPosition(accountIdx.takeIf { it != -1 }.orZero()))
                // A scan without an address stops here and leaves the address field as it is.
                data.address?.let { prefillCryptoAddress(it) } ?: return
            }
            else -> viewBinding.fieldsWithdrawal.setAccount(data.link ?: "")
        }
    }

    override fun onAccountChanged(account: AccountPresentation, index: Int) {
        runCatching {
            // The passed index is ignored. The position is found by accountId, and any exception
            // thrown while switching pages is discarded.
            viewBinding.vpAccounts.setCurrentItem(accounts.indexOfFirst { it.accountId == account.accountId }, false)
        }
    }

    override fun onConfirm() {
        // The confirmation sheet's "confirm" submits the withdrawal with the fields as they stand,
        // in the same event (each event runs in its own coroutine, so a separate one may come late).
        store.accept(WithdrawalFeature.Event.WithdrawClick(viewBinding.fieldsWithdrawal.getData()))
    }

    override fun onAddressClick() {
        // Recomputes the pager height for the page that is currently shown.
        adjustPagerHeight(viewBinding.vpAccounts, viewBinding.vpAccounts.currentItem, 0f)
    }

    // Back leaves the form through the flow's router (it was written as hideKeyboard, which the
    // flow host also calls just to hide the keyboard).
    override fun onBackPressed() {
        router.goBack()
    }

    companion object
}
