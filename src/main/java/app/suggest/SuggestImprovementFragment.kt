/*
 * Shows the improvement form and connects it to SuggestImprovementFeature. On creation it finds
 * SuggestImprovementDependencies through the fragment, activity and application chain and builds
 * its component. That component injects the feature and a ScreenView loader. Text edits and the
 * send button become intents, each State drives the loading overlay and the send button, and each
 * Result becomes a snackbar.
 */
package app.suggest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.binding.FragmentSuggestImprovementBinding
import app.ui.getTrimmedText
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class SuggestImprovementFragment : ElmFragment<SuggestImprovementFeature.State, SuggestImprovementFeature.Intent, SuggestImprovementFeature.Result>(R.layout.fragment_suggest_improvement) {

    internal val viewBinding by FragmentViewBindingDelegate(this, FragmentSuggestImprovementBinding::bind)

    init {
        // The search tries the nearest ancestor fragment that is a ServiceProvider, then the
        // activity, then the application. If that nearest provider lacks the dependencies, farther
        // ancestors are skipped. If none is found anywhere, it throws.
        scopeFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            // Walk up to the nearest parent fragment that provides services
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.services
                ?.getOrNull(SuggestImprovementDependencies::class.java)
                ?: (fragment.activity as? ServiceProvider)?.services
                    ?.getOrNull(SuggestImprovementDependencies::class.java)
                ?: (fragment.activity?.application as? ServiceProvider)?.services
                    ?.getOrNull(SuggestImprovementDependencies::class.java)
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )

            DaggerSuggestImprovementComponentImpl(dependencies as SuggestImprovementDependencies)
        }
    }

    @Inject
    lateinit var feature: SuggestImprovementFeature

    @Inject
    lateinit var loader: ScreenView

    /**
     * scopeFactory goes to ServiceRegistry under scopeName, and the result is cast to
     * SuggestImprovementComponent, so the factory above must build one or this cast throws.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as SuggestImprovementComponent).inject(this)
    }

    override fun hideKeyboard() {
        loader.showLoading()
    }

    /**
     * Reads the lateinit feature, so using store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: SuggestImprovementFeature
        get() = feature

    override fun render(state: SuggestImprovementFeature.State) {

        viewBinding.fullScreenLoading.isVisible = state.isLoading
        // Send is enabled only when idle and the trimmed text is not blank. Typing three spaces
        // keeps it off, and after a tap it stays off until the Noop feedback clears loading.
        viewBinding.ibSend.isEnabled = !state.isLoading && !state.isImprovementEmpty
    }

    override fun handleNews(news: SuggestImprovementFeature.Result) {

        when (news) {
            is SuggestImprovementFeature.Result.Failure -> {
                // The failure text comes from ErrorHandler and is shown unchanged.
                showSnackbar(news.message, null)
            }
            SuggestImprovementFeature.Result.Success -> {
                hideKeyboard()
                showSnackbar(getString(R.string.success_improvement_message), null)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewBinding.apply {
            etImprovement.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // Every edit revalidates the trimmed text, which only changes
                    // isImprovementEmpty and never loading.
                    store.accept(
                        SuggestImprovementFeature.Intent.ValidateImprovement(
                            viewBinding.etImprovement.getTrimmedText()
                        )
                    )
                }
            })

            ibBack.setOnClickListener {
                hideKeyboard()
            }

            ibSend.setOnClickListener {
                // Sends the trimmed text. The reducer sets isLoading at once, which disables this
                // button while the request runs.
                store.accept(
                    SuggestImprovementFeature.Intent.SuggestImprovement(
                        viewBinding.etImprovement.getTrimmedText()
                    )
                )
            }
        }
    }
}
