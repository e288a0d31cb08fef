package verify

import app.account.model.AccountPresenter
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.ElmFragment
import client.ApiClient
import com.ixrevan.sns.core.common.SNSSession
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
import ui.a_2
import ui.b_2
import ui.c_2
import ui.g_2
import landedor.com.R
import xi.i_2
import app.identity2.a0_2
import app.identity2.b0_2

class VerifyFragment : ElmFragment<Any, Any, VerifyFeature.Event, VerifyFeature.Effect>(R.layout.fragment_verify) {

    /**
     * A non-Int arg_level throws ClassCastException; a missing one also fails at the cast below.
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

    override val store: ElmFeature<*, *, VerifyFeature.Event, *>?
        get() = feature

    lateinit var userRepository: SessionStore

    lateinit var controller: AccountPresenter

    private var busy: Boolean = false

    init {
        // Looks up the dependencies in the parent fragments, then the activity, then the application.
        scopeFactory = {
            val levelValue = level
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Stops at the nearest ancestor fragment that provides dependencies.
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
        val feature = ServiceRegistry.getOrCreate(scopeName, scopeFactory)
        // The scope must implement VerifyComponent, otherwise this cast throws.
        feature as VerifyComponent
        feature.inject(this)
    }

    override fun onEffect(state: Any) {}

    /**
     * Calls alternate: the first closes dialog and sets busy, the second only clears busy, and the
     * third closes again.
     */
    override fun hideKeyboard() {
        if (!busy) {
            busy = true
            dialog.close()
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
                // Runs on lifecycleScope, so it is cancelled if the fragment's lifecycle ends
                // first.
                lifecycleScope.launch {
                    val builder = g_2.a_2(requireActivity())
                    builder.d = accessToken
                    builder.e = sdkListener
                    builder.n = false
                    // Uses the stored language so the SDK screens match the app's language.
                    builder.p = Locale(userRepository.getLanguage())
                    builder.h = a_2 { _: b0_2 -> showUnknownError() }
                    builder.f = b_2(stateObserver)
                    builder.g = c_2(actionObserver)
                    builder.i = null
                    builder.j = null
                    builder.k = null
                    val sdk: g_2.b_2 = g_2.d_2(builder)
                    val sessionKey = sdk.b
                    // Installs the SDK's crash handler on top of the current one.
                    sdk.t = Thread.getDefaultUncaughtExceptionHandler()
                    val context: Context? = sdk.a.get()
                    if (context != null) {
                        val applicationContext = context.applicationContext
                        if (applicationContext != null) {
                            // Replaced only when sdk.a still yields a context; otherwise the
                            // previous handler stays installed.
                            Thread.setDefaultUncaughtExceptionHandler(g_2.c_2(sdk.t, applicationContext, sessionKey))
                        }
                    }
                    val sdkInstance = g_2.a
                    val activity = sdk.a.get()
                    if (activity != null) {
                        // Stored before the launch so the catch below can reach this session's
                        // error handler.
                        g_2.b = sdk
                        try {
                            val intent = Intent()
                            // The activity is named as a string inside the package given by
                            // sdkInstance.g(), so this code does not refer to the class directly.
                            intent.setClassName(sdkInstance.g(), "com.ixrevan.sns.presentation.screen.SNSAppActivity")
                            intent.putExtra(
                                "sns_extra_session",
                                SNSSession(
                                    sdk.b,
                                    sdk.c,
                                    sdk.d ?: "",
                                    sdkInstance.e(),
                                    sdkInstance.k(),
                                    sdkInstance.g(),
                                    sdkInstance.j(),
                                    sdkInstance.i(),
                                    null
                                )
                            )
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            val current = g_2.b
                            if (current != null) {
                                val errorHandler = current.l
                                if (errorHandler != null) {
                                    errorHandler.a.invoke(b0_2.c_2(e))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private val sdkListener = object : i_2 {

        override fun a() {
            // Do nothing.
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from the SDK screen.
        feature.accept(VerifyFeature.Event.Resume)
    }

    /**
     * Only the new state is inspected; the previous one is ignored.
     */
    private val stateObserver: (SNSSDKState, SNSSDKState) -> Unit = { newState, _ ->
        if (newState is SNSSDKState.Failed) {
            showUnknownError()
        } else if (newState is SNSSDKState.ActionCompleted) {
            hideKeyboard()
        }
    }

    private val actionObserver: (a0_2, SNSSDKState) -> Unit = { result, _ ->
        if (result is a0_2.b_2) {
            // If no user is stored, the status is not saved, but the screen still closes.
            val user = userRepository.getUser()
            if (user != null) {
                userRepository.setUser(user.copy(verificationStatus = 1))
            }
            hideKeyboard()
        } else if (result is a0_2.a_2) {
            showMessageRes(R.string.unknown_error)
            hideKeyboard()
        }
    }

    private fun showUnknownError() {
        showSnackbar(getString(R.string.unknown_error), null)
        hideKeyboard()
    }

    companion object
}
