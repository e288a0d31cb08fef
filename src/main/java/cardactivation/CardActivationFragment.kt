/*
 * Shows a keypad screen that collects either the last six card digits or a PIN, and turns every
 * key, backspace, apply and back-arrow tap into an action for an injected CardActivationFeature
 * store. setupComponent has to run before the store is read, because it injects both the feature
 * and the router from a component built out of dependencies found up the parent chain. renderState
 * maps each state onto button enablement, the loading view, the dots, the title and the button
 * text, and several texts also depend on the pinUpdatePurpose argument. handleNews handles one-off
 * events with a snackbar, dot animations, vibration, delays and leaving through the router.
 */
package cardactivation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.ElmFragment
import app.ui.AppUtils
import app.ui.ArgumentDelegate as ArgReader
import app.screen.contracts.ApiHost as CardDetailDependencies
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.FragmentCardActivationBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import feature.model.SaveMode as PinUpdatePurpose
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.github.terrakok.cicerone.Router as AppProgressController
import landedor.com.R

class CardActivationFragment :
    ElmFragment<CardActivationFeature.FeatureState, CardActivationFeature.Action, CardActivationFeature.FeatureEvent>(R.layout.fragment_card_activation) {

    /**
     * Set only by inject in setupComponent. Reading it earlier throws
     * UninitializedPropertyAccessException, and store reads it.
     */
    @Inject
    lateinit var feature: CardActivationFeature

    /**
     * Router whose exit is the only way this screen leaves, through hideKeyboard.
     */
    @Inject
    lateinit var loadingController: AppProgressController

    /**
     * The argument is required. A value of another type throws the ClassCastException below, and a
     * missing argument or bundle fails at the final cast.
     */
    private val pinUpdatePurpose: PinUpdatePurpose by ArgReader { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_pin_update_purpose")
        if (value != null && value !is PinUpdatePurpose) {
            throw ClassCastException("Property arg_pin_update_purpose has different class type")
        }
        value as PinUpdatePurpose
    }

    private val viewBinding: FragmentCardActivationBinding by FragmentViewBindingDelegate(this, FragmentCardActivationBinding::bind)

    override fun setupComponent() {
        // Only the lambda is handed on here, so the parent walk and the argument read happen only
        // when getOrCreate invokes the factory.
        scopeFactory = {
            val purpose = pinUpdatePurpose
            val fragment: Fragment = this
            // Dependencies come from the nearest parent fragment, else the activity, else the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Skips ancestors that aren't providers. Only the nearest provider fragment is
                // asked, so if it lacks CardDetailDependencies the lookup falls to the activity,
                // not to fragments higher up.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, CardDetailDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CardDetailDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CardDetailDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            CardActivationComponentImpl(dependencies as CardDetailDependencies, purpose)
        }
        // scopeName must map to a CardActivationComponent, or this cast throws.
        val component = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        (component as CardActivationComponent).inject(this)
    }

    /**
     * Returns the injected feature, so it is valid only after setupComponent.
     */
    override val store: CardActivationFeature
        get() = feature

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { getStore().accept(CardActivationFeature.Action.Finish) }
        viewBinding.btnApply.setOnClickListener { getStore().accept(CardActivationFeature.Action.ButtonPressed) }
        // Each index is the digit itself, because getDigitViews lists tv0 to tv9 in order.
        viewBinding.getDigitViews().forEachIndexed { index, textView ->
            textView.setOnClickListener { getStore().accept(CardActivationFeature.Action.DigitButtonClicked(index)) }
        }
        viewBinding.btnBackspace.setOnClickListener { getStore().accept(CardActivationFeature.Action.BackspaceButtonClicked) }

        // Because the when is exhaustive, adding a PinUpdatePurpose value won't compile until it
        // gets a title here and in renderState.
        viewBinding.toolbar.title = when (pinUpdatePurpose) {
            PinUpdatePurpose.CREATE -> getString(R.string.card_activation)
            PinUpdatePurpose.UPDATE -> getString(R.string.pin_change)
        }
    }

    /**
     * Despite its name, this leaves the screen through the router. The Completed and Finished
     * events both end here.
     */
    override fun hideKeyboard() {
        loadingController.exit()
    }

    override fun renderState(state: CardActivationFeature.FeatureState) {
        with(viewBinding) {
            // Apply is enabled only when the code is complete and nothing is loading.
            btnApply.isEnabled = state.isComplete() && !state.isLoading
            // With this flag set, apply is disabled whatever the digit count.
            viewLoading.isVisible = state.isLoading

            updateState(state) {
                // Redraws the filled dots and locks every digit key once the step is full, so no
                // extra digits can be typed until backspace or a new step.
                watchField(CardActivationFeature.FeatureState::enteredCount) {
                    passcodeDots.setupDot(it)
                    getDigitViews().forEach { textView ->
                        textView.isEnabled = !state.isComplete()
                    }
                }
                // A step change resets the title, the apply text and the dot count together.
                watchField(CardActivationFeature.FeatureState::pinState) {
                    tvTitle.text = when (it) {
                        CardActivationFeature.PinState.LAST_SIX_DIGITS_OF_CARD -> getString(R.string.enter_last_six_card_number)
                        CardActivationFeature.PinState.INPUT -> when (pinUpdatePurpose) {
                            PinUpdatePurpose.CREATE -> getString(R.string.drarinor_pin_description)
                            PinUpdatePurpose.UPDATE -> getString(R.string.come_up_with_pin)
                        }
                        CardActivationFeature.PinState.CONFIRMATION -> getString(R.string.reenter_pincode)
                        CardActivationFeature.PinState.CHECK -> getString(R.string.enter_pin)
                    }
                    btnApply.text = when (it) {
                        CardActivationFeature.PinState.LAST_SIX_DIGITS_OF_CARD -> getString(R.string.apply)
                        CardActivationFeature.PinState.INPUT -> when (pinUpdatePurpose) {
                            PinUpdatePurpose.CREATE -> getString(R.string.apply)
                            PinUpdatePurpose.UPDATE -> getString(R.string.further)
                        }
                        CardActivationFeature.PinState.CONFIRMATION -> when (pinUpdatePurpose) {
                            PinUpdatePurpose.CREATE -> getString(R.string.activate)
                            PinUpdatePurpose.UPDATE -> getString(R.string.change)
                        }
                        CardActivationFeature.PinState.CHECK -> getString(R.string.further)
                    }
                    // Six dots for the card step, four otherwise. isComplete checks
                    // pinState.length rather than these constants, so the two must agree or the
                    // dots and the enabled apply button will disagree.
                    passcodeDots.dotsCount = (if (it == CardActivationFeature.PinState.LAST_SIX_DIGITS_OF_CARD)
                        PIN_COUNT_LAST_CARD_DIGITS
                    else
                        PIN_COUNT_STANDARD)
                }
            }
        }
    }

    override fun handleNews(news: CardActivationFeature.FeatureEvent) {
        // A Failed error that isn't a String reaches showSnackbar as a null message.
        when (news) {
            is CardActivationFeature.FeatureEvent.Failed -> showSnackbar(news.error as? String, null)
            // Spreads the dots, gives a 15 ms vibration and waits 300 ms before leaving. If
            // lifecycleScope is cancelled during the delay, the exit never runs.
            CardActivationFeature.FeatureEvent.Completed -> lifecycleScope.launch {
                viewBinding.passcodeDots.spreadDots()
                AppUtils.vibrate(requireContext(), VIBRATION_TIME_MS_LOADING)
                delay(PIN_FIELD_NEWS_DELAY_MS)
                hideKeyboard()
            }
            // The back arrow's Finish: the screen is left.
            CardActivationFeature.FeatureEvent.Finished -> hideKeyboard()
            CardActivationFeature.FeatureEvent.NoOp -> {
                // Shows the error, vibrates and posts the message, then waits 300 ms so they stay
                // visible before Finish starts the entry again on this screen.
                lifecycleScope.launch {
                    viewBinding.passcodeDots.showError()
                    AppUtils.vibrate(requireContext(), VIBRATION_TIME_MS_ERROR)
                    showMessage(R.string.different_passwords_error_message)
                    delay(PIN_MISMATCH_NEWS_DELAY_MS)
                    getStore().accept(CardActivationFeature.Action.Finish)
                }
            }
        }
    }

    /**
     * The order fixes the digit each key sends, so reordering this list changes the entered code.
     */
    private fun FragmentCardActivationBinding.getDigitViews() : List<TextView> {
        return listOf(
            tv0,
            tv1,
            tv2,
            tv3,
            tv4,
            tv5,
            tv6,
            tv7,
            tv8,
            tv9
        )
    }

    companion object {
        private const val PIN_COUNT_LAST_CARD_DIGITS = 6
        private const val PIN_COUNT_STANDARD = 4
        /**
         * Both delays are 300 ms, but they are separate so the success and mismatch pauses can be
         * tuned apart.
         */
        private const val PIN_FIELD_NEWS_DELAY_MS = 300L
        private const val PIN_MISMATCH_NEWS_DELAY_MS = 300L
        private const val VIBRATION_TIME_MS_ERROR = 200L
        private const val VIBRATION_TIME_MS_LOADING = 15L
    }
}

/**
 * Digits typed in the current step: the last six card digits, or the PIN buffer of every other step.
 */
private val CardActivationFeature.FeatureState.enteredCount: Int
    get() = (if (pinState == CardActivationFeature.PinState.LAST_SIX_DIGITS_OF_CARD) lastSix else confirmation).length

/**
 * For example, with a pinState.length of 4 and three digits typed, 3 != 4, so apply stays disabled
 * and the keys stay enabled. The fourth digit flips both.
 */
private fun CardActivationFeature.FeatureState.isComplete() = enteredCount == pinState.length

/** The screen's store, under the name its keys, apply button and arrow read it by. */
private fun CardActivationFragment.getStore() = store
