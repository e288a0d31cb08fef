/*
 * Hosts the account statement screen, where state from the injected AccountStatementFeature store
 * is rendered into a periods list, a formats list, a header and a date label, and every user input
 * goes back to that store as an Action. Dependencies are found by walking parent fragments, then
 * the activity, then the application, and go to a scoped component built with the selected-account
 * argument. Each render sets both lists and the error and loading visibility, but it passes the
 * header and range label to StateBindingConfigurer, which works against the previously rendered
 * state. Effects only show a snackbar, and Success also calls hideKeyboard.
 */
package account.statement

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.account.model.AccountPresenter
import app.base.ElmFragment
import app.callbacks.AccountListener
import app.list.bind.InflaterFromParent
import app.list.bind.InflaterFromParentAlt
import app.list.bind.IsStatefulPredicate
import app.list.bind.ItemBinderFactory
import app.list.bind.ItemViewCreatorAlt
import app.list.bind.NamedItemBinderFactory
import app.list.bind.ItemViewCreator
import app.list.bind.NoOpBinary
import app.list.bind.NoOpBinaryAlt
import app.list.bind.StatefulPredicate
import app.list.bind.ValueEquals
import app.list.bind.ValueEqualsAlt
import app.list.bind.ValueEqualsFourth
import app.list.bind.ValueEqualsThird
import app.storage.DelegatingRequester as ApiClient
import app.common.ui.StateHolder
import app.ui.DateTimeHelper
import app.storage.SessionStore
import app.ui.ArgumentDelegate
import app.ui.orZero
import app.accountdetail.AccountComponentImpl
import app.accountdetail.DetailAccountView as AccountStatementComponent
import app.accountdetail.DetailAccountDependencies
import com.landedor.detail_account.databinding.FragmentAccountStatementBinding
import com.landedor.entity.account.AccountPresentation
import com.landedor.entity.toStateful
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.setup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import landedor.com.R

class AccountStatementFragment : ElmFragment<AccountStatementFeature.State, AccountStatementFeature.Action, AccountStatementFeature.Result>(R.layout.fragment_account_statement), AccountListener {

    /**
     * Backs the store property, so every handler class in this package sends its Action through
     * it.
     */
    @Inject
    lateinit var viewModel: AccountStatementFeature
    /**
     * Used only by showPeriodPicker, to show the account list.
     */
    @Inject
    lateinit var periodPicker: AccountPresenter
    /**
     * Only exit() is called on it, from hideKeyboard (which also runs after a Success effect) and
     * from toolbar navigation.
     */
    @Inject
    lateinit var loadingIndicator: ApiClient
    /**
     * Read once, in onViewCreated, for the email line.
     */
    @Inject
    lateinit var userSession: SessionStore

    /**
     * Public because the binder and handler classes in this package reach the views through it.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentAccountStatementBinding::bind)

    /**
     * Both arguments are read by the reader classes below from the keys that newInstance writes;
     * this one feeds showPeriodPicker.
     */
    private val accountsArgument by ArgumentDelegate(AccountsArgumentReader())
    private val selectedAccountArgument by ArgumentDelegate(SelectedAccountArgumentReader())

    /**
     * scopeFactory builds the component from findDependencies and the selected-account argument,
     * and getOrCreate receives it under scopeName; the result is cast to AccountStatementComponent
     * and given this fragment.
     */
    override fun injectDependencies() {
        scopeFactory = {
            AccountComponentImpl(
                findDependencies(),
                selectedAccountArgument
            )
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as AccountStatementComponent)
            .showAccountDetails(this)
    }

    /**
     * Calls exit() on the injected client, so a Success effect and toolbar navigation both reach
     * the same exit().
     */
    override fun hideKeyboard() {
        loadingIndicator.exit()
    }

    // Looks up the dependencies in the nearest parent fragment, then the activity, then the application.
    private fun findDependencies(): DetailAccountDependencies {
        var rootScope: Any? = parentFragment
        // Stops at the first ancestor that is a ServiceProvider; ancestors above it are not
        // searched, even if it lacks the dependencies.
        while (rootScope != null && rootScope !is ServiceProvider) {
            rootScope = (rootScope as? Fragment)?.parentFragment
        }
        // Each lookup falls through on null, from the parent provider to the activity to the
        // application; if nothing matches, IllegalStateException is thrown.
        return (rootScope as? ServiceProvider)?.services?.getOrNull(DetailAccountDependencies::class.java) as DetailAccountDependencies?
            ?: (activity as? ServiceProvider)?.services?.getOrNull(DetailAccountDependencies::class.java) as DetailAccountDependencies?
            ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(DetailAccountDependencies::class.java) as DetailAccountDependencies?
            ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
    }

    override fun handleEffect(effect: AccountStatementFeature.Result) {
        // Both results pass null as the second showSnackbar argument.
        when (effect) {
            is AccountStatementFeature.Result.Failure -> showSnackbar(effect.message, null)
            is AccountStatementFeature.Result.Success -> {
                showSnackbar(effect.message, null)
                hideKeyboard()
            }
        }
    }

    override fun renderState(state: AccountStatementFeature.State) {
        periodsAdapter.setItems(state.periods)
        formatsAdapter.setItems(state.formats)
        binding.stateError.isVisible = state.isError
        binding.loading.isVisible = state.isLoading
        // Header and period label are rebound only when their own field changed since the last
        // render.
        stateHolder.state = state
        // A new configurer registers both watches on every render, and the watcher decides whether
        // each binder runs.
        StateBindingConfigurer(this)(stateHolder.watcher)
        // Assigned only after the watcher ran, so during watchField the lambda given to
        // stateHolder still returns the previous state (null on the first render).
        lastRendered = state
        // Posted so the scroll runs after this pass, against the items just set; the runnable
        // keeps this render's state.
        view?.post(ScrollToTopRunnable(state))
    }

    override fun onAccountChanged(account: AccountPresentation, position: Int) {
        // position is not used; only the account goes into SelectAccount.
        store.accept(AccountStatementFeature.Action.SelectAccount(account))
    }

    fun showPeriodPicker() {
        val accounts = accountsArgument
        // The predicate is true for each account whose currency equals that of the store's
        // selectedAccount, read when the picker opens.
        periodPicker.showAccounts(
            accounts.toStateful({ _, account ->
                account.currency == store.getState().selectedAccount.currency
            }),
            false,
            childFragmentManager,
            0
        )
    }

    /**
     * Created on first use, either in the list setup in onViewCreated or in setItems in
     * renderState; item taps reach AccountSelectHandler and become SelectPeriod.
     */
    private val periodsAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                typeMatcher = IsStatefulPredicate(),
                inflaterProvider = InflaterFromParent,
                inflater = ItemViewCreator,
                idEquality = ValueEquals,
                contentEquality = ValueEqualsAlt,
                payloadFactory = NoOpBinary,
                bind = ItemBinderFactory(AccountSelectHandler(this))
            )
        )
    }

    /**
     * Built like periodsAdapter but with its own matcher, inflater and equality objects; taps
     * reach FormatSelectHandler and become SelectFormat.
     */
    private val formatsAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                typeMatcher = StatefulPredicate(),
                inflaterProvider = InflaterFromParentAlt,
                inflater = ItemViewCreatorAlt,
                idEquality = ValueEqualsThird,
                contentEquality = ValueEqualsFourth,
                payloadFactory = NoOpBinaryAlt,
                bind = NamedItemBinderFactory(FormatSelectHandler(this))
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is empty when there is no user or the email is null.
        binding.tvEmail.text = userSession.getUser()?.email ?: ""

        binding.apply {
            tvChangeAccount.setOnClickListener { showPeriodPicker() }
            selectedAccount.root.setOnClickListener { showPeriodPicker() }
            toolbar.setNavigationOnClickListener { loadingIndicator.exit() }
            // The picker gets null bounds, and both ends pass through orZero here and again in
            // DateRangeSelectedHandler before SelectDateRange is sent.
            tvOtherPeriod.setOnClickListener {
                val handler = DateRangeSelectedHandler(this@AccountStatementFragment)
                DateTimeHelper.showDateRangePicker(this@AccountStatementFragment, null, null) { start, end -> handler(start.orZero(), end.orZero()) }
            }
            // A refresh on the error view and a tap on the statement button both send Generate.
            stateError.setOnRefreshListener(RefreshHandler(this@AccountStatementFragment))
            btnGetStatement.setOnClickListener { store.accept(AccountStatementFeature.Action.Generate) }

            rvFormats.setup(formatsAdapter, ListSpacingSetup)
            // Animators are removed on both lists, so the setItems done on every render changes
            // rows without item animations.
            rvFormats.itemAnimator = null
            rvPeriods.setup(periodsAdapter, ListSpacingWithScrollSetup)
            rvPeriods.itemAnimator = null
        }
    }

    override val store: AccountStatementFeature
        get() = viewModel

    /**
     * State of the previous render; it is null until the first renderState finishes.
     */
    private var lastRendered: AccountStatementFeature.State? = null

    /**
     * The lambda reads lastRendered at each call, so it hands the watcher the prior state while
     * renderState is running.
     */
    private val stateHolder = StateHolder { lastRendered }

    /**
     * Scrolls the periods list to the first selected period; indexOfFirst gives -1 when none is
     * selected, and then nothing scrolls.
     */
    private inner class ScrollToTopRunnable(private val state: AccountStatementFeature.State) : Runnable {
        override fun run() {
            val position = state.periods.indexOfFirst { it.isSelected }
            if (position >= 0) {
                binding.rvPeriods.scrollToPosition(position)
            }
        }
    }

    companion object {
        /**
         * The statement screen for [selected], with [accounts] offered by its account picker.
         */
        fun newInstance(accounts: List<AccountPresentation>, selected: AccountPresentation) =
            AccountStatementFragment().apply {
                // The keys must match the argument readers; the accounts are copied into an
                // ArrayList, a Serializable type that bundleOf accepts.
                arguments = androidx.core.os.bundleOf(
                    "arg_accounts" to ArrayList(accounts),
                    "arg_selected_account" to selected
                )
            }
    }
}

private class AccountsArgumentReader : (Fragment) -> List<AccountPresentation> {
    override fun invoke(fragment: Fragment): List<AccountPresentation> {
        // Null arguments or a missing key skip the type check, and the cast below then fails on
        // null; the list elements are not checked.
        val value = fragment.arguments?.get("arg_accounts")
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property arg_accounts has different class type")
        }
        @Suppress("UNCHECKED_CAST")
        return value as List<AccountPresentation>
    }
}

private class SelectedAccountArgumentReader : (Fragment) -> AccountPresentation {
    override fun invoke(fragment: Fragment): AccountPresentation {
        // Null arguments or a missing key reach the cast as null and fail there, while any other
        // type throws ClassCastException above.
        val value = fragment.arguments?.get("arg_selected_account")
        if (value != null && value !is AccountPresentation) {
            throw ClassCastException("Property arg_selected_account has different class type")
        }
        return value as AccountPresentation
    }
}
