/*
 * Shows one account, using an id and an address-visibility flag read from the fragment arguments.
 * Its dependencies come from the nearest ancestor fragment that is a ServiceProvider, then the
 * activity, then the application. Only the first ServiceProvider ancestor is tried, and if none
 * yields dependencies, scope creation fails. The injected presenter drives render, which toggles
 * the skeleton, the error group and the address, then hands account fields to AccountSubscriber
 * and AccountDetailsBinder. Taps are forwarded to a listener resolved from the fragment hierarchy.
 */
package account.page

import account.page.AccountPagePresenter.AccountPageState
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.ui.MemoizedFunction
import app.ui.buildViewSkeleton
import app.ui.toggleState
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentAccountPageBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class AccountPageFragment : ElmFragment<AccountPageState, AccountPagePresenter.Action, Any>(R.layout.fragment_account_page) {

    // region Bindings

    val viewBinding: FragmentAccountPageBinding by FragmentViewBindingDelegate(this, AccountPageBinder)

    // endregion

    // region Scope

    init { scopeFactory = {
        val id: String = selectedId
        val parentServices = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<ServiceProvider>()
            .firstOrNull()
            ?.services
        val serviceRegistry = parentServices //lookup by fragments hierarchy
            ?.let { getOrNull(it, AccountPageDependencies::class.java) }
            ?: (activity as? ServiceProvider)?.services //lookup by holder activity
                ?.let { getOrNull(it, AccountPageDependencies::class.java) }
            ?: (activity?.application as? ServiceProvider)?.services //lookup by application
                ?.let { getOrNull(it, AccountPageDependencies::class.java) }
            ?: error("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
        AccountPageComponentFactory(serviceRegistry as AccountPageDependencies, id)
    } }

    /**
     * The scope is looked up or created under scopeName with scopeFactory, then cast. The cast
     * throws if the registry holds a different type under that name.
     */
    override fun inject() {
        val scope = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        scope as AccountPageComponent
        scope.inject(this)
    }

    //region Arguments

    private val selectedId: String by MemoizedFunction(ArgIdReader())
    private val isAddressVisible: Boolean by MemoizedFunction(ArgAddressVisibleReader())

    // endregion

    // region Presenter

    @Inject
    lateinit var presenter: AccountPagePresenter

    /**
     * Backed by the lateinit presenter, so reading it before inject throws
     * UninitializedPropertyAccessException.
     */
    override val store: AccountPagePresenter
        get() = presenter

    // endregion

    private val listener: AccountPageListener by MemoizedFunction(ListenerResolver)


    override fun render(state: AccountPageState) {
        skeletonColorProvider.value.toggleState(state.loadState)
        viewBinding.run {
            groupError.isVisible = state.errorVisible
            // The address appears only when the argument flag is true and the account has a
            // non-empty address.
            tvAddress.isVisible = isAddressVisible && !state.account?.address.isNullOrEmpty()
        }
        updateState(state, AccountSubscriber(this))
    }

    /**
     * Resolved on first use and then kept, so it needs an attached context at that moment.
     */
    val errorColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }

    val blackColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.black)
    }

    /**
     * The skeleton depends on viewBinding.skeleton, which belongs to one view instance.
     */
    private var skeletonColorProvider = skeletonProviderForView()

    private fun skeletonProviderForView() = lazy {
        buildViewSkeleton(viewBinding.skeleton, R.layout.layout_account_page_skeleton, R.color.colorPrimary12)
    }

    override fun onResume() {
        super.onResume()
        // Every resume sends a Resume action to the presenter.
        store.accept(AccountPagePresenter.Action.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The skeleton is replaced for every new view, so it never wraps the skeleton of a
        // destroyed view.
        skeletonColorProvider = skeletonProviderForView()
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            // A tap anywhere on the root is treated as a retry.
            root.setOnClickListener { listener.onRetry() }
            tvAddress.setOnClickListener { listener.onAddressClick() }
        }
    }

    /**
     * Effects from the presenter are ignored.
     */
    override fun handleEffect(effect: Any) = Unit

    companion object
}
