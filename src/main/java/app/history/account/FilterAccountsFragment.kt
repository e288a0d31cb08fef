/*
 * Shows the accounts held by the AccountFeature store in a list with a loading bar and an error
 * view. injectDependencies finds AccountDependencies through a lookup that tries the nearest
 * parent fragment, then the activity, then the application. It then gets or creates an
 * AccountComponent under scopeName2, which fills presenter and navigator. Each renderState
 * replaces the list and toggles the two views, and a tap on the error view sends Load.
 */
package app.history.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.history.databinding.BottomFragmentFilterAccountsBinding
import app.telberel.components.PropertiesComponentOwner as AccountComponent
import app.telberel.components.WalletComponent as AccountComponentImpl
import app.telberel.components.DetailsComponentProvider as AccountDependencies
import app.storage.FilterState
import app.ui.adapters.accountDelegate
import app.ui.dpToPx
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import recycler.addBitmapDivider
import recycler.setup
import ui.binding.ListAdapter
import ui.sheet.MviFragment
import landedor.com.R

class FilterAccountsFragment : MviFragment<AccountFeature.State, AccountFeature.Error>(R.layout.bottom_fragment_filter_accounts) {

    /**
     * Reads presenter at each use, so it fails until injection has run.
     */
    override val store get() = presenter
    @Inject lateinit var presenter: AccountFeature
    @Inject lateinit var navigator: FilterState

    private val binding by FragmentViewBindingDelegate(this, BottomFragmentFilterAccountsBinding::bind)
    /**
     * Built on first use and kept for the fragment's life; AccountSelectListener gets this
     * fragment as its handler.
     */
    private val adapter = lazy {
        ListAdapter(
            accountDelegate(
                true,
                AccountSelectListener(handler = this)
            )
        )
    }

    override fun injectDependencies() {
        // Only the nearest ServiceProvider ancestor is checked; a null services or a missing entry
        // falls through to the activity, then the application, and if none has it an
        // IllegalStateException is thrown.
        scopeProvider = {
            // Dependencies are looked up in the parent fragments first, then in the activity and the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services
                ?.let { getOrNull(it, AccountDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services
                    ?.let { getOrNull(it, AccountDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services
                    ?.let { getOrNull(it, AccountDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            AccountComponentImpl(dependencies as AccountDependencies)
        }
        val component = ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as AccountComponent
        component.inject(this)
    }

    override fun renderState(state: AccountFeature.State) {
        // The whole list is handed over on every render, including an empty one.
        adapter.value.setItems(state.accounts)
        with(receiver = binding) {
            pbLoading.isVisible = state.isLoading
            errorState.isVisible = state.isErrorVisible
        }
    }

    override fun handleNews(news: AccountFeature.Error) {
        // Failure is the only case handled here.
        when (news) {
            is AccountFeature.Error.Failure -> showSnackbar(news.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(receiver = binding) {
            rvFilterAccounts.setup(adapter.value) {
                addBitmapDivider(dpToPx(HORIZONTAL_GAP).toInt(), VERTICAL)
            }
            // The error view is shown by isErrorVisible in renderState; tapping it sends Load to
            // the store.
            errorState.setOnClickListener { store.accept(AccountFeature.Action.Load) }
        }
    }

    private companion object {
        const val HORIZONTAL_GAP = 12
    }
}
