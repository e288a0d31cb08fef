/*
 * Hosts the help-and-support screen and finds its dependencies and its chat opener in the fragment
 * hierarchy. At construction, scopeFactory is set to build a HelpAndSupportScope from a
 * HelpAndSupportParent found in a parent fragment, the activity or the application.
 * injectDependencies then gets or creates the component for scopeName and injects presenter. Once
 * the view exists, the binding's buttons forward clicks to presenter or to the
 * OpenIntercomListener found among the ancestors.
 */
package app.helpsupport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.MemoizedFunction
import app.view2.ScreenView as HelpAndSupportPresenter
import com.landedor.global.listeners.OpenIntercomListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentHelpAndSupportBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

internal class HelpAndSupportFragment : BaseFragment(R.layout.fragment_help_and_support)
{
    init {
        scopeFactory = {
            // Dependencies come from the nearest providing parent fragment, then the activity, then the application
            var candidate = parentFragment
            while (candidate != null && candidate !is ServiceProvider) {
                candidate = candidate.parentFragment
            }
            val parent = (candidate as? ServiceProvider)?.dependencies?.getOrNull(HelpAndSupportParent::class.java)
                ?: (activity as? ServiceProvider)?.dependencies?.getOrNull(HelpAndSupportParent::class.java)
                ?: (activity?.application as? ServiceProvider)?.dependencies?.getOrNull(HelpAndSupportParent::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            HelpAndSupportScope(parent as HelpAndSupportParent)
        }
    }

    private val intercomListener: OpenIntercomListener by MemoizedFunction { fragment: Fragment ->
        // Walk up the parent fragments, falling back to the activity
        var parentFragment = fragment.parentFragment
        // Stops at the first ancestor that is a listener, or once the next step up has no parent.
        // That topmost fragment is checked below.
        while (parentFragment !is OpenIntercomListener) {
            parentFragment = parentFragment?.parentFragment
            if (parentFragment?.parentFragment == null) break
        }
        if (parentFragment is OpenIntercomListener) {
            parentFragment
        } else {
            // Throws if neither a fragment ancestor nor the activity implements the listener.
            fragment.activity as? OpenIntercomListener
                ?: throw IllegalStateException("Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment")
        }
    }
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentHelpAndSupportBinding::bind)

    override fun injectDependencies() {
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (component as HelpAndSupportComponent).inject(this)
    }

    /**
     * Set by inject. Reading it before injectDependencies runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HelpAndSupportPresenter

    override fun hideKeyboard() {
        presenter.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {

            // When the fragment is detached, activity is null and the click does nothing.
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            btnFAQ.setOnClickListener { presenter.showSplash() }
            btnSuggestImprovement.setOnClickListener { presenter.showImprovements() }
            btnChat.setOnClickListener { intercomListener.openIntercom() }
        }
    }
}
