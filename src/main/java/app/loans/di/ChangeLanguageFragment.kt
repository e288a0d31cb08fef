/*
 * Shows the language list, draws each State and turns taps and error-screen refreshes into
 * mutations for the feature. Its feature and router are injected from a component that
 * ComponentStore gets or creates under scopeName. scopeFactory builds that component from
 * dependencies found up the fragment, activity and application chain. A Close effect calls
 * onCancel on the nearest restart listener, and a Failure effect shows a snackbar.
 */
package app.loans.di

import ui.binding.ListAdapter as DelegateAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ElmFragment
import com.landedor.entity.user.Language
import app.callbacks.CancelListener as RestartAppListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentChangeLanguageBinding
import app.loans.di.ChangeLanguageFeature.Effect
import app.loans.di.ChangeLanguageFeature.Intent
import app.loans.di.ChangeLanguageFeature.Mutation
import app.loans.di.ChangeLanguageFeature.State
import app.ui.adapters.languageDelegate
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as HasComponentDependencies
import recycler.findDependencies
import javax.inject.Inject
import app.ui.MemoizedFunction as ListenerDelegate
import app.view2.ScreenView as ScreenRouter
import recycler.setup
import landedor.com.R

class ChangeLanguageFragment : ElmFragment<State, Mutation, Effect>(
    R.layout.fragment_change_language,
) {
    /**
     * lateinit, so it is only usable after injectDependencies has run.
     */
    @Inject
    override lateinit var store: ChangeLanguageFeature

    @Inject
    lateinit var router: ScreenRouter

    // Looks for the dependencies in parent fragments, then the activity, then the application
    init { scopeFactory = {
        val fragment: Fragment = this
        var parent = fragment.parentFragment
        while (parent != null && parent !is HasComponentDependencies) {
            // Stops at the first ancestor providing dependencies; if its lookup yields null, the
            // activity and then the application are tried before failing.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? HasComponentDependencies)?.dependencies
            ?.let { findDependencies(it, ChangeLanguageDependencies::class.java) }
            ?: (fragment.activity as? HasComponentDependencies)?.dependencies
                ?.let { findDependencies(it, ChangeLanguageDependencies::class.java) }
            ?: (fragment.activity?.application as? HasComponentDependencies)?.dependencies
                ?.let { findDependencies(it, ChangeLanguageDependencies::class.java) }
            ?: throw IllegalStateException(
                "Can't find suitable ${HasComponentDependencies::class.java.simpleName} for $fragment"
            )
        ChangeLanguageComponentImpl(dependencies as ChangeLanguageDependencies)
    } }

    /**
     * The binding is bound to this fragment's view by the delegate.
     */
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentChangeLanguageBinding::bind)

    /**
     * Created on first use; each tap passes the language type on as a ChangeLanguage mutation,
     * which starts the server update.
     */
    private val languageAdapter by lazy {
        DelegateAdapter(
            languageDelegate { type: String ->
                store.accept(Mutation.ChangeLanguage(type))
            }
        )
    }

    // Looks for the listener in parent fragments, then the activity
    private val restartAppListener: RestartAppListener by ListenerDelegate<Fragment, RestartAppListener> { fragment: Fragment ->
        var parent = fragment.parentFragment
        // The nearest ancestor implementing the listener wins, then the activity; if neither
        // implements it, an IllegalStateException is thrown.
        while (parent != null && parent !is RestartAppListener) {
            parent = parent.parentFragment
        }
        parent as? RestartAppListener
            ?: fragment.activity as? RestartAppListener
            ?: throw IllegalStateException(
                "Can't find suitable ${RestartAppListener::class.java.simpleName} for $fragment"
            )
    }

    /**
     * Every view here is derived only from State, and the whole language list is handed to the
     * adapter on each render.
     */
    override fun render(state: State) {
        viewBinding.run {
            viewLoading.isVisible = state.isLoading
            stateError.isVisible = state.isErrorVisible
            languageAdapter.setItems(state.languages)
        }
    }

    /**
     * The component is looked up under scopeName; the cast assumes scopeFactory produced a
     * ChangeLanguageComponent.
     */
    override fun injectDependencies() {
        (ComponentStore.getOrCreate(scopeName, scopeFactory) as ChangeLanguageComponent).inject(this)
    }

    /**
     * The toolbar's navigation button also routes here, so both paths call showLoading on the
     * router.
     */
    override fun onBackPressed() {
        router.showLoading()
    }

    override fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.Failure -> {
                // The message is the text errorHandler produced for the failed change, with no
                // snackbar action.
                showSnackbar(effect.message, null)
            }
            is Effect.Close -> {
                // Close is emitted only after the server call and the preference write both
                // succeed.
                restartAppListener.onCancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is supplied through a factory lambda using the fragment's context.
        viewBinding.rvLanguages.setup(languageAdapter) {
            LinearLayoutManager(requireContext())
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Refreshing the error view resends StartLoading, which hides the error and triggers
        // Refresh again.
        viewBinding.stateError.setOnRefreshListener {
            store.accept(Mutation.StartLoading)
        }
    }
}
