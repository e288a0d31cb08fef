/*
 * Shows a notification setting made of a phone field, an on/off switch and a save button, all
 * driven by CyriLorFeature. User input goes to the feature as actions, each new State is drawn by
 * renderState, and one-off Results arrive in onEffect as a snackbar or as hiding the keyboard and
 * progress. inject must run before anything reads store, because presenter and loader are lateinit
 * and only filled once the component is built and handed this fragment.
 */
package app.cyrilor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.cards.ui.CardsView
import app.ui.CommonUtils
import com.landedor.card_detail.databinding.FragmentCyriLorBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class CyriLorFragment :
    ElmFragment<CyriLorFeature.State, CyriLorFeature.Action, CyriLorFeature.Result>(R.layout.fragment_card_notifications) {

    @Inject
    lateinit var presenter: CyriLorFeature

    @Inject
    lateinit var loader: CardsView

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentCyriLorBinding::bind)

    /**
     * The scope factory is passed to ServiceRegistry.getOrCreate under scopeKey(). The component
     * it returns is cast to CyriLorOutput and given this fragment. If no provider up the chain
     * offers CyriLorDependencies, the factory throws IllegalStateException.
     */
    override fun inject() {
        // The walk stops at the first parent fragment that is a ServiceProvider. If that provider
        // lacks CyriLorDependencies, lookup skips to the activity rather than to
        // fragments further up.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Climbs one fragment level at a time. The loop ends at null, when no parent
                // fragment provides, or at the first ServiceProvider.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, CyriLorDependencies::class.java) as Component? }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CyriLorDependencies::class.java) as Component? }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CyriLorDependencies::class.java) as Component? }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            CyriLorComponentImpl(dependencies as CyriLorDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeKey(), scopeFactory) as CyriLorOutput).dispatch(this)
    }

    override fun renderState(state: CyriLorFeature.State) {
        with(viewBinding) {
            // The phone number from state is only written into the field through
            // CommonUtils.setTextIfEmpty. Typing in the field feeds back into state through
            // NotificationsTextWatcher.
            tilNumber.editText?.let { CommonUtils.setTextIfEmpty(it, state.phone) }
            val phone = state.phone
            // Loading always disables the button. Otherwise a number with 10 to 16 non-whitespace
            // characters enables it: "+7 999 123 45 67" has 12, so it is enabled. A shorter or
            // longer number, or none at all, enables the button only while notifications are off.
            btnSave.isEnabled = when {
                state.isLoading -> false
                phone != null && phone.filterNot { it.isWhitespace() }.length in 10..16 -> true
                else -> state.isActive.not()
            }
            // The number can be edited only while notifications are active.
            tilNumber.isEnabled = state.isActive

            viewLoading.isVisible = state.isLoading
            stateError.isVisible = state.isErrorVisible
            // The switch is written only when it differs from state. A real change fires the
            // listener set in onViewCreated, which sends SetActiveState back to the feature with
            // the same value.
            if (state.isActive != smNotifications.isChecked) {
                smNotifications.isChecked = state.isActive
            }
        }
    }

    override fun onEffect(result: CyriLorFeature.Result) {
        when (result) {
            is CyriLorFeature.Result.Failure -> {
                showSnackbar(result.message)
            }

            // Success hides the keyboard and stops the CardsView progress. Failure only shows the
            // message.
            CyriLorFeature.Result.Success -> {
                hideKeyboard()
                loader.hideProgress()
            }
        }
    }

    /**
     * Reading store before inject throws, because presenter is lateinit.
     */
    override val store: CyriLorFeature get() = presenter

    /**
     * Back navigation here only stops the loader's progress; nothing else happens in this method.
     */
    fun onBackClicked() {
        loader.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnSave.setOnClickListener { presenter.accept(CyriLorFeature.Action.Submit) }
            smNotifications.setOnCheckedChangeListener { _, isChecked ->
                presenter.accept(CyriLorFeature.Action.SetActiveState(isChecked))
            }
            toolbar.setNavigationOnClickListener { onBackClicked() }
            // Each edit sends the full current text as SetNumber to the store.
            tilNumber.editText?.addTextChangedListener(NotificationsTextWatcher(this@CyriLorFragment))
        }
    }
}
