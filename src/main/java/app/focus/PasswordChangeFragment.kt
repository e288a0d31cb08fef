/*
 * Runs the password change screen as a loop. Text watchers and clicks turn field contents into
 * intents for the store. renderState draws each state the store produces, and handleEffect shows
 * its one-off results. The store is the lateinit viewModel, so any intent sent before it is
 * assigned throws. The scope factory, set in the initializer, builds the component from
 * dependencies found up the fragment hierarchy. inject then fetches that component from the
 * registry under scopeName and hands it this fragment.
 */
package app.focus

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import app.binding.FragmentPasswordChangeBinding
import app.focus.di.PasswordChangeComponentImpl
import app.texts.contract.TextsComponent as PasswordChangeDependencies
import app.texts.contract.TextsListener as PasswordChangeComponent
import app.ui.setErrorText
import app.ui.trimmedTextField
import app.view2.ScreenView
import com.landedor.global.utils.FragmentViewBindingDelegate
import di.ServiceProvider as DependenciesHolder
import di.ServiceRegistry
import recycler.getOrNull
import kotlinx.coroutines.Job
import landedor.com.R

class PasswordChangeFragment : ElmFragment<PasswordChangeFeature.State, PasswordChangeFeature.Intent, PasswordChangeFeature.Result>(R.layout.fragment_password_change) {

    init {
        // Set in the initializer, so the factory already exists when inject passes it to
        // ServiceRegistry.getOrCreate.
        scopeFactory = {
            val fragment: Fragment = this
            // Looks up the dependencies in the parent fragments, then the activity, then the application.
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is DependenciesHolder) {
                // The loop stops at the first ancestor that is a DependenciesHolder. Only that
                // holder is then asked, followed by the activity and then the application. Holders
                // further up are skipped, and IllegalStateException is thrown if none of the three
                // has the dependency.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies =
                (parentFragment as? DependenciesHolder)?.dependencies
                    ?.getOrNull(PasswordChangeDependencies::class.java)
                    ?: (fragment.activity as? DependenciesHolder)?.dependencies
                        ?.getOrNull(PasswordChangeDependencies::class.java)
                    ?: (fragment.activity?.application as? DependenciesHolder)?.dependencies
                        ?.getOrNull(PasswordChangeDependencies::class.java)
                    ?: throw IllegalStateException(
                        "Can't find suitable ${DependenciesHolder::class.java.simpleName} for $fragment"
                    )
            PasswordChangeComponentImpl(dependencies as PasswordChangeDependencies)
        }
    }

    /**
     * lateinit, and store returns it, so reading store before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PasswordChangeFeature
    val binding by FragmentViewBindingDelegate(this, PasswordChangeBinder)
    lateinit var router: ScreenView
    var job: Job = Job()

    /**
     * These colors are lazy because requireContext throws until the fragment is attached. Each
     * color is looked up once, on first use.
     */
    private val activeColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.gray1)
    }
    private val inactiveColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.gray)
    }
    private val validColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.green)
    }
    /**
     * A met rule tints its icon green and an unmet one gray1. textColorFor uses gray for unmet
     * text, so an unmet rule shows a gray1 icon beside gray text.
     */
    private val tintListFor = { isValid: Boolean ->
        ColorStateList.valueOf(if (isValid) validColor else activeColor)
    }
    private val textColorFor = { isValid: Boolean ->
        if (isValid) validColor else inactiveColor
    }

    override fun inject() {
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as PasswordChangeComponent).onTextsChanged(this)
    }

    /**
     * The watchers and the save button all read the new password through here, so they all see the
     * same value from trimmedTextField.
     */
    fun getCurrentPassword(): String = binding.etNewPassword.trimmedTextField()

    /**
     * Overridden to call router.showLoading. The success effect and the toolbar's navigation
     * button both go through it.
     */
    override fun hideKeyboard() {
        router.showLoading()
    }

    override fun handleEffect(effect: PasswordChangeFeature.Result) {
        when (effect) {
            is PasswordChangeFeature.Result.Failure -> showSnackbar(
                effect.message,
                null,
            )

            is PasswordChangeFeature.Result.ValidationErrors -> with(binding) {
                // Only GenericError entries set text, all with the same message on the
                // old-password layout, so repeats just rewrite it. Other error types are ignored
                // here.
                effect.errors.forEach { error ->
                    if (error is PasswordChangeFeature.ValidationError.GenericError) {
                        tilOldPassword.setErrorText(
                            getString(
                                R.string.min_password_length_message,
                                10
                            )
                        )
                    }
                }
            }

            is PasswordChangeFeature.Result.PasswordChanged -> {
                showSnackbar(effect.message, null)
                // Runs after the snackbar is shown, so the success message comes before the
                // router's loading call.
                hideKeyboard()
            }
        }
    }

    override fun renderState(state: PasswordChangeFeature.State) = with(binding) {
        loading.isVisible = state.isLoading
        // Save is enabled only when all five rule flags hold. For example, a password that is long
        // enough and has a letter, a digit and a symbol, but whose confirm text differs, still
        // gives false.
        btnSave.isEnabled =
            state.isPasswordNotShort &&
                    state.isPasswordContainsLetter &&
                    state.isPasswordContainsDigit &&
                    state.isPasswordContainsSpecialSymbol &&
                    state.isPasswordsMatch
        story.isVisible = state.isAdviceMessageVisible
        // In each rule row, the text color and the icon tint come from the same flag, so the two
        // always change together.
        tvLengthCondition.setTextColor(textColorFor(state.isPasswordNotShort))
        tvLengthCondition.compoundDrawableTintList =
            tintListFor(state.isPasswordNotShort)
        tvLatinCharactersCondition.setTextColor(textColorFor(state.isPasswordContainsLetter))
        tvLatinCharactersCondition.compoundDrawableTintList =
            tintListFor(state.isPasswordContainsLetter)
        tvDigitsCondition.setTextColor(textColorFor(state.isPasswordContainsDigit))
        tvDigitsCondition.compoundDrawableTintList =
            tintListFor(state.isPasswordContainsDigit)
        tvSymbolCondition.setTextColor(textColorFor(state.isPasswordContainsSpecialSymbol))
        tvSymbolCondition.compoundDrawableTintList =
            tintListFor(state.isPasswordContainsSpecialSymbol)
        tvPasswordsMatch.setTextColor(textColorFor(state.isPasswordsMatch))
        tvPasswordsMatch.compoundDrawableTintList = tintListFor(state.isPasswordsMatch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Listeners are added on every view creation against the new binding. The watchers
            // hold the fragment and read the fields when each event fires.
            etOldPassword.addTextChangedListener(DebouncedValidationWatcher(this@PasswordChangeFragment, binding))
            // The new password field feeds OldPasswordWatcher, which sends ValidateNewPassword.
            etNewPassword.addTextChangedListener(OldPasswordWatcher(this@PasswordChangeFragment))
            etConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(this@PasswordChangeFragment))
            etOldPassword.setOnFocusChangeListener(SearchFocusListener(binding, this@PasswordChangeFragment))

            btnSave.setOnClickListener {
                // Sends both passwords as read through trimmedTextField. The click can only happen
                // while renderState keeps the button enabled.
                store.accept(
                    PasswordChangeFeature.Intent.ChangePassword(
                        new = getCurrentPassword(),
                        old = etOldPassword.trimmedTextField()
                    )
                )
            }
            toolbar.setNavigationOnClickListener { hideKeyboard() }
            // Closing the advice hides it for good (moved from DispatchClickListener kind 20).
            story.setOnCloseListener { store.accept(PasswordChangeFeature.Intent.HideAdviceMessage) }

            // The advice opens the password story the feature loaded.
            story.setOnClickListener {
                // Reads the latest state at click time. If no passwordStory has been loaded, the
                // click does nothing.
                store.getState().passwordStory?.let { router.openStory(it, childFragmentManager) }
            }
        }
    }

    override val store: PasswordChangeFeature
        get() = viewModel

    /**
     * Turns the fragment's root view into its generated binding for FragmentViewBindingDelegate.
     * Being an object, it is a single shared instance.
     */
    private object PasswordChangeBinder : (View) -> FragmentPasswordChangeBinding {

        override fun invoke(view: View): FragmentPasswordChangeBinding =
            FragmentPasswordChangeBinding.bind(view)
    }

}
