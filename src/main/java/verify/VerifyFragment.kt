/*
 * Runs identity verification through the SNS mobile SDK. Each onResume sends Resume to the
 * injected feature, and the resulting effect either reports a failure or carries a token used to
 * build and launch the SDK. SDK callbacks turn failures into an error snackbar and success into
 * marking the stored user verified. Every path ends in hideKeyboard, which leaves through the
 * router field dialog. Dependencies come from a scope that scopeFactory builds from the nearest
 * ServiceProvider, so inject must run before any lateinit field is read.
 */
package verify

import app.account.model.AccountPresenter
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.ElmFragment
import com.github.terrakok.cicerone.Router as ApiClient
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSSDKState
import app.ui.MemoizedFunction
import dependencies.VerifyDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.findDependencies
import app.elm.ElmFeature
import java.util.Locale
import kotlinx.coroutines.launch
import app.storage.SessionStore
import landedor.com.R
import app.identity2.TerminationResult as a0_2
import app.identity2.SdkException as b0_2

class VerifyFragment : ElmFragment<Any, VerifyFeature.Event, VerifyFeature.Effect>(R.layout.fragment_verify) {

    /**
     * Reads arg_level from the fragment arguments when accessed; a value that is present but not
     * an Int throws ClassCastException.
     */
    private val level: Int by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_level")
        if (value != null && value !is Int) {
            throw ClassCastException("Property arg_level has different class type")
        }
        value as Int
    }

    lateinit var dialog: ApiClient

    lateinit var feature: VerifyFeature

    override val store: ElmFeature<Any, *, VerifyFeature.Event, VerifyFeature.Effect>
        get() = feature

    lateinit var userRepository: SessionStore

    lateinit var controller: AccountPresenter

    /**
     * Flipped by hideKeyboard so that only every other call exits.
     */
    private var busy: Boolean = false

    init {
        // Looks up the dependencies in the parent fragments, then the activity, then the application.
        scopeFactory = {
            val levelValue = level
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val componentDependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { findDependencies(it, VerifyDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { findDependencies(it, VerifyDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { findDependencies(it, VerifyDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@VerifyFragment}"
                )
            ComponentScope(componentDependencies as VerifyDependencies, levelValue)
        }
    }

    override fun inject() {
        // Obtains the scope under scopeName, using scopeFactory to build it; the cast on the next
        // line throws if the scope is not a VerifyComponent.
        val feature = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        feature as VerifyComponent
        feature.inject(this)
    }

    override fun render(state: Any) {}

    /**
     * Alternates between leaving and resetting: with busy false it sets busy and calls
     * dialog.exit(), and with busy true it only clears busy. So calls one and three exit, while
     * call two does nothing.
     */
    override fun hideKeyboard() {
        if (!busy) {
            busy = true
            dialog.exit()
        } else {
            busy = false
        }
    }

    override fun handleEffect(effect: VerifyFeature.Effect) {
        when (effect) {
            is VerifyFeature.Effect.Failure -> {
                showSnackbar(effect.message ?: getString(R.string.unknown_error), null)
                hideKeyboard()
            }
            is VerifyFeature.Effect.StartVerification -> {
                val accessToken = effect.accessToken
                // The SDK is built and launched inside lifecycleScope, with its locale taken from
                // the app language stored in userRepository.
                lifecycleScope.launch {
                    SNSMobileSDK.Builder(requireActivity())
                        .withAccessToken(accessToken, onTokenExpiration = sdkListener)
                        .withDebug(false)
                        .withLocale(Locale(userRepository.getAppLanguage()))
                        .withHandlers(
                            onError = { _: b0_2 -> showUnknownError() },
                            onStateChanged = stateObserver,
                            onCompleted = actionObserver,
                        )
                        .build()
                        .launch()
                }
            }
        }
    }

    private val sdkListener = object : TokenExpirationHandler {

        // Returning null gives the SDK no replacement token when the current one expires.
        override fun onTokenExpired(): String? {
            // Do nothing.
            return null
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume sends Resume, and because the reducer answers any event with Initial, a new
        // token is fetched each time.
        feature.accept(VerifyFeature.Event.Resume)
    }

    /**
     * Only the new state is checked: Failed shows the error, ActionCompleted leaves the screen,
     * and other states are ignored.
     */
    private val stateObserver: (SNSSDKState, SNSSDKState) -> Unit = { newState, _ ->
        if (newState is SNSSDKState.Failed) {
            showUnknownError()
        } else if (newState is SNSSDKState.ActionCompleted) {
            hideKeyboard()
        }
    }

    /**
     * On a successful termination, the stored user, if one exists, is saved again with verified
     * set to 1 before leaving. An abnormal termination shows the error message first, and other
     * results do nothing.
     */
    private val actionObserver: (a0_2, SNSSDKState) -> Unit = { result, _ ->
        if (result is a0_2.SuccessTermination) {
            val user = userRepository.getUser()
            if (user != null) {
                userRepository.setUser(user.copy(verified = 1))
            }
            hideKeyboard()
        } else if (result is a0_2.AbnormalTermination) {
            showMessage(R.string.unknown_error)
            hideKeyboard()
        }
    }

    /**
     * Used by both the SDK error handler and the Failed state; because it calls hideKeyboard, it
     * also takes part in the busy toggle.
     */
    private fun showUnknownError() {
        showSnackbar(getString(R.string.unknown_error), null)
        hideKeyboard()
    }

    companion object
}
