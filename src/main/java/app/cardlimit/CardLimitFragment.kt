/*
 * Shows a screen for editing a card limit, driven by an Elm-style store. User input becomes
 * EditCardLimitFeature intents. Each new State is pushed into the views field by field. Effects
 * either show a message or hand the saved limit to the CardsView router. First, injectDependencies
 * builds a CardLimitComponent from the limit in the fragment arguments and CardLimitDependencies
 * found on a parent fragment, the activity or the application, then passes the fragment to the
 * component's handleEvent; the @Inject fields are lateinit and throw if read before being set.
 */
package app.cardlimit

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.cards.ui.CardsView
import app.storage.SessionStore
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import app.ui.postHideIme
import com.landedor.card_detail.databinding.FragmentEditCardLimitBinding
import com.landedor.entity.CardLimitPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import landedor.com.R

class CardLimitFragment: ElmFragment<EditCardLimitFeature.State, EditCardLimitFeature.Intent2, EditCardLimitFeature.Effect>(R.layout.fragment_edit_card_limit) {

    @Inject lateinit var presenter: EditCardLimitFeature

    @Inject lateinit var router: CardsView

    @Inject lateinit var settings: SessionStore


    /**
     * Read from the fragment arguments under the key arg_limit through ArgLimitReader, and given
     * to CardLimitComponent as the feature arguments.
     */
    private val limit: CardLimitPresentation by MemoizedFunction(ArgLimitReader())

    /**
     * Lazy because requireContext throws until the fragment is attached; the color is resolved on
     * the first render that needs it.
     */
    private val grayColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.lightGray)
    }

    private val errorColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorError)
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentEditCardLimitBinding::bind)

    override fun injectDependencies() {
        // Kept in a lambda so the limit argument and the dependency lookup run only when
        // ServiceRegistry invokes the factory.
        scopeFactory = {
            val featureArgs = limit

            // Dependencies come from the nearest parent fragment, then the activity, then the application.
            var parent: Fragment? = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Stops at the first ServiceProvider ancestor. If that one lacks
                // CardLimitDependencies, lookup goes to the activity, not to higher fragments.
                parent = parent.parentFragment
            }
            val fromParent = (parent as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CardLimitDependencies::class.java) }
            val featureDeps = if (fromParent != null) {
                fromParent as CardLimitDependencies
            } else {
                val fromActivity = (activity as? ServiceProvider)?.dependencies
                        ?.let { getOrNull(it, CardLimitDependencies::class.java) }
                if (fromActivity != null) {
                    fromActivity as CardLimitDependencies
                } else {
                    // Last resort: when no provider up to the application has
                    // CardLimitDependencies, the lookup fails with an IllegalStateException naming
                    // this fragment.
                    val fromApplication = (activity?.application as? ServiceProvider)?.dependencies
                            ?.let { getOrNull(it, CardLimitDependencies::class.java) }
                            ?: throw IllegalStateException(
                                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@CardLimitFragment}"
                            )
                    fromApplication as CardLimitDependencies
                }
            }

            CardLimitComponent(
                    featureDeps,
                    featureArgs
            )
        }

        // The cast assumes the registry returns an EditCardLimitEvents for this scope name. Any
        // other type throws ClassCastException.
        val component = ServiceRegistry.getComponent(scopeName, scopeFactory)
        (component as EditCardLimitEvents).handleEvent(this)
    }

    /**
     * Backed by the injected presenter, so reading store before injection throws
     * UninitializedPropertyAccessException.
     */
    override val store: EditCardLimitFeature get() = presenter

    /**
     * Message goes to a snackbar; Success passes the saved limit to the router and then hides the
     * router's progress indicator.
     */
    override fun handleEffect(effect: EditCardLimitFeature.Effect) {
        val innerEffect = effect as EditCardLimitFeature.Effect
        when (innerEffect) {
            is EditCardLimitFeature.Effect.Message -> showSnackbar(innerEffect.text, null)
            is EditCardLimitFeature.Effect.Success -> {
                router.showLimit(innerEffect.limit)
                router.hideProgress()
            }
        }
    }

    override fun renderState(state: EditCardLimitFeature.State) {
        val innerState = state
        val binding = viewBinding
        // Each watchField block updates one view; the tvMax color at the end is set on every
        // render, whatever changed.
        updateState(innerState) {
            watchField(EditCardLimitFeature.State::title) {
                binding.tvTitle.text = it
            }
            watchField(EditCardLimitFeature.State::unit) { binding.tvUnit.text = it }
            watchField(EditCardLimitFeature.State::amount) {
                // Fills the field only while it is blank, so state echoes of what the user types
                // don't overwrite the text or move the cursor; setText here fires
                // LimitTextWatcher, which sends SetAmount with the same value.
                val editable = binding.tilAmount.editText?.text
                if(editable.isNullOrBlank()) {
                    binding.tilAmount.editText?.setText(it)
                    binding.tilAmount.editText?.requestFocus()
                    binding.tilAmount.postHideIme()
                }
            }
            watchField(EditCardLimitFeature.State::max) {
                binding.tvMax.text = getString(R.string.max_s, CommonUtils.formatPlain(it))
            }
            watchField(EditCardLimitFeature.State::isTermsChecked) {
                // Writing isChecked fires the listener set in onViewCreated, which sends
                // ToggleTerms, so the view is written only when it differs from the state.
                if(binding.cbTerms.isChecked != it) {
                    binding.cbTerms.isChecked = it
                }
            }
            watchField(EditCardLimitFeature.State::isTermsEnabled) {
                binding.cbTerms.isEnabled = it
            }
            // While loading, the save button and amount field are disabled; the isButtonEnabled
            // block below also writes btnSave.isEnabled.
            watchField(EditCardLimitFeature.State::isLoading) {
                binding.btnSave.setLoading(it)
                binding.btnSave.isEnabled = !it
                binding.tilAmount.isEnabled = !it
            }
            watchField(EditCardLimitFeature.State::isButtonEnabled) {
                binding.btnSave.isEnabled = it
            }
            // A true maxValidationError gives the error color; false gives light gray.
            binding.tvMax.setTextColor(if(innerState.maxValidationError) errorColor else grayColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Sends a toggle rather than isChecked itself, so the store flips its own flag.
        binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
            store.accept(EditCardLimitFeature.Intent2.ToggleTerms)
        }

        binding.btnSave.setOnClickListener {
            store.accept(EditCardLimitFeature.Intent2.Submit)
        }

        // Every text change, including those made by setText in renderState, reaches the store as
        // SetAmount.
        binding.tilAmount.editText?.addTextChangedListener(LimitTextWatcher(this))

        // Lets the link inside the HTML terms text react to taps.
        binding.cbTerms.movementMethod = LinkMovementMethod.getInstance()
        // An app language of ru picks the Russian terms document; any other value picks the
        // English one.
        val url = if(settings.getAppLanguage() == "ru") {
            "http://cardterms.example/files/card_terms_ru.pdf"
        } else {
            "http://cardterms.example/files/card_terms_en.pdf"
        }
        binding.cbTerms.text = HtmlCompat.fromHtml(
                getString(R.string.edit_limit_conditions_message, url),
                HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun hideKeyboard() {
        router.hideProgress()
    }

    private class ArgLimitReader : Function1<Fragment, CardLimitPresentation> {
        override fun invoke(fragment: Fragment): CardLimitPresentation {
            // A value of the wrong type throws ClassCastException with the message below; a
            // missing key gives null, and the final cast then throws too.
            val value = fragment.arguments?.get("arg_limit")
            if (value != null && value !is CardLimitPresentation) {
                throw ClassCastException("Property arg_limit has different class type")
            }
            return value as CardLimitPresentation
        }
    }

    companion object

}
