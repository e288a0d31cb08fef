/*
 * Shows the account-creation screen: a currency list, a create button, and loading, error and
 * empty views, all driven by a CreateAccountFeature store. At construction the fragment sets a
 * scope factory that finds navigation dependencies up the fragment tree. inject then gets the
 * scoped component and hands the fragment to setTerms. User input reaches the store as events, and
 * the store answers through renderState, which redraws every view from one State, and
 * handleEffect.
 */
package account.create

import app.component3.TermsView as CreateAccountComponent
import app.component3.AppComponent as CreateAccountComponentImpl
import app.ui.adapters.CurrencyBinderFactory2 as CurrencyBinderFactory
import app.ui.adapters.DefaultEqualityFn as CurrencyContentsComparator
import app.ui.adapters.ListInflaterProvider as CurrencyInflaterProvider
import app.ui.adapters.CurrencyItemsComparator
import app.ui.adapters.CurrencySelectableInflater
import app.ui.adapters.CurrencyTypeCheck
import app.ui.adapters.NoopPayloadAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import com.github.terrakok.cicerone.Router as ApiClient
import app.ui.clicks.FragmentClickListener
import app.click.ClickDispatcher
import com.landedor.account_create.databinding.FragmentCreateAccountBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import app.screen.contracts.NavigationHost as CreateAccountDependencies
import recycler.RecyclerViewSetup
import landedor.com.R

class CreateAccountFragment : ElmFragment<CreateAccountFeature.State, CreateAccountFeature.Event, CreateAccountFeature.Effect>(R.layout.fragment_create_account) {

    /**
     * Passes scopeName and scopeFactory to the registry and casts the result; a component of any
     * other type fails the cast with ClassCastException.
     */
    override fun inject() {
        val component = ServiceRegistry.getOrCreate(
            scopeName,
            scopeFactory,
        ) as CreateAccountComponent
        component.setTerms(this)
    }

    /**
     * Both are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException; store reads presenter, and back and Success read
     * loadingDialog.
     */
    lateinit var presenter: CreateAccountFeature
    lateinit var loadingDialog: ApiClient

    /**
     * Runs at construction, so scopeFactory is set before inject uses it. Only the nearest
     * ServiceProvider ancestor fragment is asked: if it yields no CreateAccountDependencies, the
     * search goes straight to the activity and skips fragments further up.
     */
    init {
        // Dependencies are looked up in the parent fragments first, then in the activity, then in the application.
        scopeFactory = {
            val fragment: Fragment = this
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, CreateAccountDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CreateAccountDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CreateAccountDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            CreateAccountComponentImpl(dependencies as CreateAccountDependencies)
        }
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCreateAccountBinding::bind)

    /**
     * Built on first use and kept for the fragment's lifetime. isForType accepts only Stateful
     * items whose wrapped item passes CurrencyTypeCheck, and a tapped currency reaches the store
     * through CurrencySelectHandler.
     */
    private val currencyAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                inflate = CurrencySelectableInflater,
                isForType = { it is com.landedor.entity.Stateful<*> && CurrencyTypeCheck(it.item) },
                areContentsSame = CurrencyContentsComparator,
                areItemsSame = CurrencyItemsComparator,
                getChangePayload = NoopPayloadAction,
                bind = CurrencyBinderFactory(
                    onCurrencySelect = CurrencySelectHandler(this),
                ),
                createInflaterProvider = CurrencyInflaterProvider,
            )
        )
    }

    /**
     * Back closes this screen through the cicerone Router exit and sends nothing to the store.
     */
    override fun onBackPressed() {
        loadingDialog.exit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            toolbar.setNavigationOnClickListener(
                FragmentClickListener(this@CreateAccountFragment, 7)
            )
            stateError.setOnRefreshListener(
                RefreshHandler(this@CreateAccountFragment)
            )
            btnCreate.setOnClickListener(
                ClickDispatcher(this@CreateAccountFragment, 8)
            )
        }
        viewBinding.rvCurrencies.apply {
            RecyclerViewSetup.setupDefault(this, currencyAdapter)
            // With no item animator, each list update from renderState appears at once, without
            // change animations.
            itemAnimator = null
        }
    }

    override fun renderState(state: CreateAccountFeature.State) {
        viewBinding.apply {
            viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            stateError.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE
            // The button is disabled while loading even when creation is available:
            // isCreatingAvailable true with isLoading true gives a disabled button.
            btnCreate.isEnabled = state.isCreatingAvailable && !state.isLoading
            currencyAdapter.submitList(state.currencies)
            tvEmpty.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
            cvCreate.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
            tvTitle.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Success shows the confirmation text and then leaves the screen as back does; Failure only
     * shows the message and keeps the screen open.
     */
    override fun handleEffect(effect: CreateAccountFeature.Effect) {
        when (effect) {
            is CreateAccountFeature.Effect.Success -> {
                showMessage(R.string.account_successfully_added)
                loadingDialog.exit()
            }

            is CreateAccountFeature.Effect.Failure -> {
                showSnackbar(effect.message, null)
            }
        }
    }

    override val store: CreateAccountFeature get() = presenter
}
