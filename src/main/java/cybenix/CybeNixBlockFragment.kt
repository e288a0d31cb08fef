package cybenix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentCybeNixBlockBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.presenter.SearchResultListener as CybeNixBlockComponent
import app.presenter.StatePresenter as CybeNixBlockComponentImpl
import app.navigation2.HasRouter as CybeNixDependencies
import landedor.com.R
import app.wallet2.WalletActions

class CybeNixBlockFragment : BaseFragment(R.layout.fragment_fast_actions_block) {

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCybeNixBlockBinding::bind)

    /**
     * Set by inject() in injectDependencies; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WalletActions

    override fun injectDependencies() {
        // The lookup runs inside the factory and throws IllegalStateException when no parent
        // fragment, activity or application supplies CybeNixDependencies.
        scopeFactory = {
            val fragment: Fragment = this
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            var parent = fragment.parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Non-providing parents are skipped, so any nesting depth works.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, CybeNixDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CybeNixDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CybeNixDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            CybeNixBlockComponentImpl(dependencies as CybeNixDependencies)
        }
        // The factory is handed to the registry under componentKey(); the cast fails if the stored
        // component is not a CybeNixBlockComponent.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as CybeNixBlockComponent).onResultSelected(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each action button forwards to its own WalletActions handler.
        viewBinding.landedorActionExchange.setOnClickListener {
            viewModel.loadLimits()
        }
        viewBinding.landedorActionWithdraw.setOnClickListener {
            viewModel.submitWithdrawal(null)
        }
        viewBinding.landedorActionReplenish.setOnClickListener {
            viewModel.loadCards()
        }
    }
}
