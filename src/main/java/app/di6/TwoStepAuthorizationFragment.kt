package app.di6

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentTwoStepAuthorizationBinding
import dependencies.TwoStepDependencies
import recycler.BaseComponent
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.elm.ElmFeature
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.Navigator
import screen.VisibilityTracker
import app.storage.SystemChanges
import app.di6.TwoStepAuthorizationFeature.Result
import app.ui.ViewUtils
import landedor.com.R

class TwoStepAuthorizationFragment :
    ElmFragment<TwoStepAuthorizationFeature.State, Result>(R.layout.fragment_two_step_authorization) {

    // Looks up the dependencies in the closest parent fragment, then the activity, then the application
    private val componentFactory: () -> BaseComponent = {
        var parent = parentFragment
        while (parent != null && parent !is ServiceProvider) {
            // Stops at the first ServiceProvider fragment. If it lacks TwoStepDependencies, the
            // search goes to the activity, not to further parent fragments.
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

    val viewBinding by FragmentViewBindingDelegate(this, ViewBinder)

    @Inject
    lateinit var feature: TwoStepAuthorizationFeature

    @Inject
    lateinit var visible: VisibilityTracker

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModel: SystemChanges

    override val store: ElmFeature<*, *, *, *>
        get() = feature

    /**
     * The factory is passed rather than a component, so the lookup runs only when ServiceRegistry
     * invokes it.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, componentFactory) as TwoStepComponent).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher reads viewBinding and feature through the fragment when each edit arrives,
        // so injection must be done before text changes.
        viewBinding.etCode.addTextChangedListener(CodeTextWatcher(this))
        viewBinding.tvExit.setOnClickListener(::onExitClick)
    }

    override fun renderState(state: TwoStepAuthorizationFeature.State) {
        // The overlay is shown from a Verify until the evaluator's Start arrives.
        viewBinding.viewLoading.isVisible = state.isLoading
    }

    override fun handleEffect(result: Result) {
        when (result) {
            // The error stays until the next edit, when CodeTextWatcher clears it.
            Result.Failure -> ViewUtils.setErrorText(viewBinding.tilCode, getString(R.string.code_validation_error))
            Result.Success -> {
                val changes = viewModel
                // Launched in SystemChanges' own scope, so the notification can finish after this
                // fragment is gone.
                changes.launch {
                    changes.notifyAuthVerified()
                }
                // Does not wait for notifyAuthVerified to complete.
                navigator.navigateBack()
            }
        }
    }

    /**
     * Leaves without verifying, so no Result is produced.
     */
    private fun onExitClick(view: View) {
        navigator.navigateBack()
    }

    private object ViewBinder : (View) -> FragmentTwoStepAuthorizationBinding {
        override fun invoke(view: View): FragmentTwoStepAuthorizationBinding {
            return FragmentTwoStepAuthorizationBinding.bind(view)
        }
    }
}
