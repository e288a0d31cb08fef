package account.create

import accountcreatedi.CreateAccountComponent
import accountcreatedi.CreateAccountComponentImpl
import adapters.CurrencyBinderFactory
import adapters.CurrencyContentsComparator
import adapters.CurrencyInflaterProvider
import adapters.CurrencyItemsComparator
import app.ui.adapters.CurrencySelectableInflater
import adapters.CurrencyTypeCheck
import app.ui.adapters.NoopPayloadAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import client.ApiClient
import app.ui.clicks.FragmentClickListener
import com.landedor.account_create.databinding.FragmentCreateAccountBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import component.getOrNull
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import deps.CreateAccountDependencies
import app.click.ClickDispatcher
import recycler.RecyclerViewSetup
import landedor.com.R

class CreateAccountFragment : ElmFragment(R.layout.fragment_create_account) {

    override fun inject() {
        // The cast fails if the registry holds a component of another type under this scope name.
        val component = ServiceRegistry.getOrCreate(
            getScopeName(),
            scopeFactory,
        ) as CreateAccountComponent
        component.inject(this)
    }

    lateinit var presenter: CreateAccountFeature
    lateinit var loadingDialog: ApiClient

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
     * Created on first use and kept for the fragment's lifetime, so the same adapter is reattached
     * when the view is recreated.
     */
    private val currencyAdapter by lazy {
        ListAdapter(
            BindingDelegate(
                delegate = CurrencySelectableInflater,
                typeCheck = CurrencyTypeCheck(),
                contentsSame = CurrencyContentsComparator,
                itemsSame = CurrencyItemsComparator,
                payloadCreator = NoopPayloadAction,
                bindCallback = CurrencyBinderFactory(
                    onClick = CurrencySelectHandler(this),
                ),
                viewInflaterProvider = CurrencyInflaterProvider,
            )
        )
    }

    override fun hideKeyboard() {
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
            // With no item animator, list changes such as a currency selection redraw in place
            // without animating.
            itemAnimator = null
        }
    }

    override fun renderState(state: Any) {
        // Any state type other than CreateAccountFeature.State throws ClassCastException here.
        val state = state as CreateAccountFeature.State
        viewBinding.apply {
            viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            stateError.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE
            // The button stays disabled during loading, so another create can't be pressed while a
            // request runs.
            btnCreate.isEnabled = state.isCreatingAvailable && !state.isLoading
            // The whole list is resubmitted on every render; the item and contents comparators
            // decide which rows rebind.
            currencyAdapter.submitList(state.currencies)
            tvEmpty.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
            cvCreate.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
            tvTitle.visibility = if (state.isContentVisible) View.VISIBLE else View.GONE
        }
    }

    override fun renderEffect(effect: Any) {
        val effect = effect as CreateAccountFeature.Effect
        when (effect) {
            is CreateAccountFeature.Effect.Success -> {
                showMessageRes(R.string.account_successfully_added)
                loadingDialog.exit()
            }

            is CreateAccountFeature.Effect.Failure -> {
                showSnackbar(effect.message, null)
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before inject() has set presenter.
     */
    override fun getStore(): CreateAccountFeature = presenter
}
