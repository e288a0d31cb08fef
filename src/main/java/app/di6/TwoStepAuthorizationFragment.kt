/*
 * Screen where the user enters a two-step verification code. Its fields are injected through a
 * TwoStepComponent, and typed codes reach the feature via CodeTextWatcher. Rendering shows the
 * loading view from state. On Failure it marks the code field with an error; on Success it emits
 * an auth-verified signal and leaves the screen. The exit link asks for confirmation before
 * starting logout.
 */
package app.di6

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentTwoStepAuthorizationBinding
import app.screen.contracts.NetworkHost as TwoStepDependencies
import app.di6.AppComponent as TwoStepComponentImpl
import di.Component2 as BaseComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.account.model.AccountPresenter
import app.storage.AuthVerifiedEmitter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.github.terrakok.cicerone.Router as Navigator
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.storage.SystemChanges
import app.di6.TwoStepAuthorizationFeature.Result
import app.ui.setErrorText
import landedor.com.R

class TwoStepAuthorizationFragment :
    ElmFragment<TwoStepAuthorizationFeature.State, TwoStepAuthorizationFeature.Event, Result>(R.layout.fragment_two_step_authorization) {

    // Looks up the dependencies in the closest parent fragment, then the activity, then the application
    private val componentFactory: () -> BaseComponent = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // The loop stops at the nearest ServiceProvider ancestor; if that one has no
            // NetworkHost, lookup falls through to the activity without checking farther
            // ancestors.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? ServiceProvider)?.dependencies
            ?.let { getOrNull(it, TwoStepDependencies::class.java) }
            ?: (activity as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, TwoStepDependencies::class.java) }
            ?: (activity?.application as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, TwoStepDependencies::class.java) }
            ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
        TwoStepComponentImpl(dependencies as TwoStepDependencies)
    }

    /**
     * Public so CodeTextWatcher can reach tilCode.
     */
    val viewBinding by FragmentViewBindingDelegate(this, ViewBinder)

    /**
     * Returned as store and also used by CodeTextWatcher to send Verify events.
     */
    @Inject
    lateinit var feature: TwoStepAuthorizationFeature

    @Inject
    lateinit var tracker: AccountPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: SystemChanges

    override val store: TwoStepAuthorizationFeature
        get() = feature

    /**
     * The registry entry under scopeName, with componentFactory supplied to build it, is cast to
     * TwoStepComponent, so any other component type makes this cast throw.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, componentFactory) as TwoStepComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher submits the code as soon as six characters are typed.
        viewBinding.etCode.addTextChangedListener(CodeTextWatcher(this))
        viewBinding.tvExit.setOnClickListener(::onExitClick)
    }

    override fun renderState(state: TwoStepAuthorizationFeature.State) {
        // Visible from a Verify event until the actor's Start event comes back.
        viewBinding.viewLoading.isVisible = state.isLoading
    }

    override fun handleEffect(result: Result) {
        when (result) {
            // The watcher clears this error on the next edit.
            Result.Failure -> viewBinding.tilCode.setErrorText(getString(R.string.code_validation_error))
            Result.Success -> {
                val changes = viewModel
                // Emission is launched in the SystemChanges scope, and exit below does not wait
                // for it.
                changes.launch {
                    AuthVerifiedEmitter(changes).emit()
                }
                navigator.exit()
            }
        }
    }

    /**
     * Leaving needs confirmation (FragmentClickListener kind 6, moved here). Only the positive
     * button acts: it logs out through the logout dialog (FaceDialogClickListener's default kind,
     * moved here); the negative button just dismisses the dialog. No Result is produced.
     */
    private fun onExitClick(view: View) {
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(getString(R.string.exit_question))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                tracker.showDialog(childFragmentManager)
            }
            .setNegativeButton(getString(R.string.no), null)
            .create().show()
    }

    /**
     * Stateless binder for FragmentViewBindingDelegate; bind attaches to the existing view rather
     * than inflating a new one.
     */
    private object ViewBinder : (View) -> FragmentTwoStepAuthorizationBinding {
        override fun invoke(view: View): FragmentTwoStepAuthorizationBinding {
            return FragmentTwoStepAuthorizationBinding.bind(view)
        }
    }
}
