/*
 * Shows the text items for the TextsType given in the arguments, driven by a TextsFeature store.
 * inject builds a TextsComponentImpl from the nearest FeatureDependencies and injects the store,
 * an ApiClient and a SessionStore. onViewCreated wires the toolbar and the error retry.
 * renderState maps each State onto the loading and error views, and news strings are shown as
 * messages.
 */
package com.landedor.texts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router as ApiClient
import app.base.ElmFragment
import app.base.showMessage
import app.screen.DispatchClickListener
import app.storage.SessionStore
import app.ui.MemoizedFunction
import app.ui.dpToPx
import com.landedor.global.enums.TextsType
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.texts.databinding.FragmentTextsBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.screen.contracts.FeatureDependencies
import javax.inject.Inject
import landedor.com.R

class TextsFragment : ElmFragment<TextsFeature.State, TextsFeature.Event, String>(R.layout.fragment_texts) {

    /**
     * Exposes the injected presenter to ElmFragment; reading it before inject has run throws,
     * since presenter is lateinit.
     */
    override val store: TextsFeature
        get() = presenter
    @Inject
    lateinit var presenter: TextsFeature

    @Inject
    lateinit var loadingView: ApiClient

    @Inject
    lateinit var router: SessionStore

    /**
     * A non-TextsType argument throws ClassCastException, and a missing one also throws at the
     * final cast to the non-null type.
     */
    val type: TextsType by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_TYPE)
        if (value != null && value !is TextsType) {
            throw ClassCastException("Property arg_type has different class type")
        }
        value as TextsType
    }

    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentTextsBinding::bind)

    internal val smallSpacingDp by lazy { dpToPx(12).toInt() }
    internal val largeSpacingDp by lazy { dpToPx(24).toInt() }

    override fun inject() {
        // type is read only when the factory runs, so the arguments must hold it by then.
        scopeFactory = {
            val textsType = type
            val fragment: Fragment = this
            // Nearest parent fragment that provides dependencies, if any
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            // Dependencies are looked up in the parent fragments, then the activity, then the application
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, FeatureDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FeatureDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, FeatureDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            TextsComponentImpl(dependencies as FeatureDependencies, textsType)
        }
        // The entry under componentKey() must be a TextsComponent for this cast, and its inject
        // call fills the @Inject fields before they are read.
        val component = ServiceRegistry.getOrCreate(componentKey(), scopeFactory)
        (component as TextsComponent).inject(this)
    }

    /**
     * Back leaves through the injected ApiClient's exit, while the toolbar's navigation button
     * pops the parent fragment manager instead.
     */
    override fun onBackPressed() {
        loadingView.exit()
    }

    /**
     * News from the feature is plain text and is shown as it is.
     */
    override fun handleNews(news: String) {
        showMessage(news)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The toolbar's PDF action: the card tariffs document (DispatchClickListener kind 28), which
        // only the card tariffs have.
        viewBinding.toolbar.setOnMenuItemClickListener { DispatchClickListener(this, 28).onClick(view); true }
        viewBinding.toolbar.menu.findItem(R.id.action_tariffs_pdf).isVisible = type == TextsType.CARD_LIMITS

        // Retry dispatches Refresh, which the reducer turns into loading plus a new fetch.
        viewBinding.stateError.setOnRefreshListener {
            store.accept(TextsFeature.Event.Refresh)
        }

        // The title comes from type, so the arguments must hold it by this point.
        viewBinding.toolbar.setTitle(getString(type.titleResId))
    }

    /**
     * The two flags map straight to visibility, and updateState, given a ViewStateHandler for this
     * fragment, renders the rest of the state.
     */
    override fun renderState(event: TextsFeature.State) {
        with(viewBinding) {
            viewLoading.isVisible = event.isLoading
            stateError.isVisible = event.isErrorVisible

            updateState(event, ViewStateHandler(this@TextsFragment))

        }
    }

    companion object {
        private const val ARG_TYPE = "arg_type"
    }
}
