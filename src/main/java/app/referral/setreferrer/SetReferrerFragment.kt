/*
 * Lets the user type an inviter code and send it to SetReferrerFeature, then shows the progress
 * and the result. Injection finds SetReferrerDependencies from the nearest ServiceProvider and
 * builds a component through ServiceRegistry under scopeKey(), then passes this fragment to its
 * accept. That has to set the lateinit viewModel and resultListener, or reading them throws. Save
 * clicks send SetReferrer actions, render shows isLoading on the button, and handleEvent reports
 * each outcome.
 */
package app.referral.setreferrer

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.base.ElmFragment
import app.view2.ScreenView as ScreenResultListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentSetReferrerBinding
import purchase.api.PurchaseEventListener as SetReferrerComponent
import purchase.api.PurchaseDependencies as SetReferrerDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class SetReferrerFragment : ElmFragment<SetReferrerFeature.State, SetReferrerFeature.Action, SetReferrerFeature.Event>(R.layout.fragment_set_referrer) {
    lateinit var viewModel: SetReferrerFeature
    lateinit var resultListener: ScreenResultListener

    val viewBinding: FragmentSetReferrerBinding by FragmentViewBindingDelegate(this, FragmentSetReferrerBinding::bind)

    override val store: SetReferrerFeature
        get() = viewModel

    override fun injectDependencies() {
        scopeFactory = {
            // Dependencies come from the nearest provider: parent fragments, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // The loop stops at the first ancestor that is a ServiceProvider, or at null when
                // there is none, and then the activity is tried next.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            SetReferrerComponentImpl(dependencies as SetReferrerDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeKey(), scopeFactory) as SetReferrerComponent).accept(this)
    }

    override fun onBackPressed() {
        resultListener.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The code typed so far goes with the click; the button is enabled only for a code that
        // is not blank.
        viewBinding.btnSave.setOnClickListener {
            // Surrounding spaces are trimmed, so "  AB12 " is sent as "AB12"; a missing editText
            // or text gives "".
            viewModel.accept(SetReferrerFeature.Action.SetReferrer(viewBinding.tilInviter.editText?.text?.toString()?.trim().orEmpty()))
        }
        // The button starts disabled because doAfterTextChanged reacts only to later edits, so an
        // empty field never enables it.
        viewBinding.btnSave.isEnabled = false
        viewBinding.tilInviter.editText?.doAfterTextChanged { viewBinding.btnSave.isEnabled = !it.isNullOrBlank() }
    }

    override fun render(state: SetReferrerFeature.State) {
        // Only isLoading is drawn here.
        viewBinding.btnSave.setLoading(state.isLoading)
    }

    override fun handleEvent(event: SetReferrerFeature.Event) {
        when (event) {
            is SetReferrerFeature.Event.OnReferrerSet -> {
                // On success a snackbar confirms it, and the code from the event goes to
                // resultListener.
                showSnackbar(getString(R.string.success), null)
                resultListener.showMessage(event.code)
            }
            is SetReferrerFeature.Event.Failure -> {
                // A failure only shows its message and does not notify resultListener.
                showSnackbar(event.message, null)
            }
        }
    }
}
