/*
 * Shows the login screen and connects its views to the login store. Clicks, edits and focus loss
 * become Intent2 events passed to store.accept. renderState maps State onto the login button and
 * the loading view. handleEffect turns one-off Effects into field errors, snackbars or calls on
 * viewModel. contract and viewModel are lateinit, so they must be assigned before any listener or
 * effect uses them; store simply returns contract.
 */
package app.login

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.base.ElmFragment
import app.login.LoginFeature.Effect
import app.login.LoginFeature.Intent2 as Event
import app.login.LoginFeature.FieldError
import app.login.LoginFeature.State
import app.ui.MemoizedFunction
import app.ui.getTrimmedText
import app.ui.setErrorText
import com.google.android.material.snackbar.Snackbar
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.profile.contract.SurveyEffectSink as LoginComponent
import app.profile.contract.ViewInjector as LoginComponentImpl
import app.profile.contract.ProfileDependencies as LoginDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class LoginFragment : ElmFragment<State, Event, Effect>(R.layout.fragment_login) {

    /**
     * Created by LoginBindingFactory through the delegate, so building the binding fails if the
     * layout lacks any required view.
     */
    val viewBinding by FragmentViewBindingDelegate(this, LoginBindingFactory)

    lateinit var contract: LoginFeature

    override val store: LoginFeature get() = contract

    lateinit var viewModel: LoginViewModel

    /**
     * Resolved through ExpressionChunkFinder, which throws IllegalStateException when neither an
     * ancestor fragment nor the activity implements OpenIntercomListener.
     */
    private val intercomListener by MemoizedFunction(ExpressionChunkFinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The trimmed texts are read at click time, so the event carries whatever the fields hold
        // at that moment.
        viewBinding.btnLogin.setOnClickListener { store.accept(
            Event.ValidateAndLogin(viewBinding.etEmail.getTrimmedText(), viewBinding.etPassword.getTrimmedText())
        ) }
        viewBinding.btnClose.setOnClickListener { viewModel.exit() }
        viewBinding.btnHelp.setOnClickListener { intercomListener.start() }
        viewBinding.btnRegistration.setOnClickListener { viewModel.openRegistration() }
        viewBinding.tvForgotPassword.setOnClickListener { viewModel.openForgotPassword() }

        // The watchers send both fields on every edit, so the button state can be recomputed. Each
        // watcher clears its own field's error.
        viewBinding.etEmail.addTextChangedListener(EmailTextWatcher(this, viewBinding))
        viewBinding.etPassword.addTextChangedListener(PasswordTextWatcher(this, viewBinding))
        // A single field is validated only when it loses focus, never while the user is typing.
        viewBinding.etEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) store.accept(
                Event.ValidateEmail(viewBinding.etEmail.getTrimmedText())
            )
        }
        viewBinding.etPassword.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) store.accept(
                    Event.ValidatePassword(viewBinding.etPassword.getTrimmedText())
                )
            }
    }

    override fun inject() {
        // Builds the LoginComponentImpl that ServiceRegistry.getOrCreate uses for scopeKey. The
        // result is cast to LoginComponent and given this fragment through accept. A level whose
        // getOrNull yields null is skipped. If all three levels yield null, IllegalStateException
        // is thrown.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Only the nearest ServiceProvider ancestor is tried. If it lacks
                // LoginDependencies, the search goes to the activity, not further up the
                // fragments.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, LoginDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, LoginDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, LoginDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $this"
                )
            LoginComponentImpl(dependencies as LoginDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeKey, scopeFactory) as LoginComponent).accept(this)
    }

    override fun renderState(state: State) {
        with(viewBinding) {
            btnLogin.isEnabled = state.isLoginButtonEnabled
            loading.isVisible = state.isLoading
        }
    }

    /**
     * ValidationErrors may carry several FieldErrors, each setting its own layout's error, so
     * email and password errors can show together. The error text stays until the text watchers
     * clear it when the field changes.
     */
    override fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.ValidationErrors -> effect.errors.forEach { error ->
                when (error) {
                    is FieldError.EmailInvalid -> viewBinding.tilEmail.setErrorText(getString(
                            R.string.incorrect_email
                        )
                    )
                    is FieldError.PasswordEmpty -> viewBinding.tilPassword.setErrorText(getString(
                            R.string.its_required_filed
                        )
                    )
                    is FieldError.EmailEmpty -> viewBinding.tilEmail.setErrorText(getString(
                            R.string.its_required_filed
                        )
                    )
                }
            }
            is Effect.Failure -> showSnackbar(effect.message, null)
            is Effect.Success -> viewModel.onLoginSuccess()
            is Effect.AccountDeleted -> Snackbar
                .make(requireView(), getString(R.string.account_deleted), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.more_details)) {
                    // The snackbar action reaches the same OpenIntercomListener as the help
                    // button.
                    intercomListener.start()
                }
                .show()
            is Effect.TwoStepAuthorization -> viewModel.openTwoStepAuthorization()
            is Effect.NavigateToMailVerification -> viewModel.openMailVerification(effect.email)
        }
    }

    /**
     * Calls viewModel.exit(), the same action the close button triggers.
     */
    override fun hideKeyboard() {
        viewModel.exit()
    }
}
