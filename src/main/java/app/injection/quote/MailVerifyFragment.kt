/*
 * Drives the e-mail code verification screen on an ElmFragment store: taps and typed codes become
 * MailVerifyFeature actions, each State is drawn into the view binding, and Result effects either
 * show a snackbar or reset navigation. Dependencies come from a component built from the nearest
 * HasDependencies holder and kept in ComponentStore under scopeName, so inject has to run before
 * store, subscriptionManager or scopeProvider are used. The shown address comes from the arg_mail
 * argument, and the help button goes to the nearest OpenIntercomListener.
 */
package app.injection.quote

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.fragment.click.ActionClickListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.github.terrakok.cicerone.Router as ApiClient
import app.base.ElmFragment
import com.landedor.global.listeners.OpenIntercomListener
import app.common.ui.FormMode
import app.ui.MemoizedFunction
import app.ui.getTrimmedText
import databinding.FragmentMailVerifyBinding
import app.injection.quote.ActionHandler as MailVerifyComponent
import app.injection.quote.QuoteComponent as MailVerifyComponentImpl
import app.screen.contracts.AnalyticsHost as MailVerifyDependencies
import di.Component2
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as HasDependencies
import recycler.getOrNull
import javax.inject.Inject
import app.account.model.AccountPresenter as Screens
import landedor.com.R

/**
 * The type parameters tie this screen to MailVerifyFeature, and the base class gets the
 * fragment_mail_verify layout that viewBinding binds.
 */
class MailVerifyFragment : ElmFragment<MailVerifyFeature.State, MailVerifyFeature.Action, MailVerifyFeature.Result>(R.layout.fragment_mail_verify) {

    /**
     * Cicerone Router, used only when a Success effect replaces the navigation stack.
     */
    @Inject
    lateinit var subscriptionManager: ApiClient

    // Looks up the dependencies in the parent fragments, then the activity, then the application
    private val componentProvider: () -> Component2 = {
        var parent = parentFragment
        while (parent != null && parent !is HasDependencies) {
            // Stops at the first ancestor that implements HasDependencies; if there is none,
            // parent ends null and the activity is tried next.
            parent = parent.parentFragment
        }
        val dependencies = (parent as? HasDependencies)?.dependencies?.getOrNull(MailVerifyDependencies::class.java)
            ?: (activity as? HasDependencies)?.dependencies?.getOrNull(MailVerifyDependencies::class.java)
            ?: (activity?.application as? HasDependencies)?.dependencies?.getOrNull(MailVerifyDependencies::class.java)
            ?: throw IllegalStateException("Can't find suitable ${HasDependencies::class.java.simpleName} for $this")
        MailVerifyComponentImpl(dependencies as MailVerifyDependencies)
    }

    @Inject
    lateinit var scopeProvider: Screens

    @Inject
    override lateinit var store: MailVerifyFeature

    /**
     * Falls back to the activity when no ancestor fragment implements the listener, and throws if
     * the activity does not either.
     */
    private val intercomListener: OpenIntercomListener by MemoizedFunction { fragment: Fragment ->
        var parentTarget: Fragment? = fragment.parentFragment
        // Walk up the parent fragments until a listener is found or the top fragment is reached
        while (parentTarget !is OpenIntercomListener) {
            parentTarget = parentTarget?.parentFragment
            if (parentTarget?.parentFragment == null) break
        }

        when {
            parentTarget is OpenIntercomListener -> parentTarget
            fragment.activity is OpenIntercomListener -> fragment.activity as OpenIntercomListener
            else -> throw IllegalStateException(
                "Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment"
            )
        }
    }
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentMailVerifyBinding::bind)
    /**
     * A non-String arg_mail throws ClassCastException, and a missing one fails at the cast to
     * non-null String.
     */
    private val mail: String by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_mail")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_mail has different class type")
        }
        value as String
    }

    /**
     * Fetches or creates the component for scopeName with componentProvider as the factory, then
     * passes this fragment to its dispatch.
     */
    override fun inject() {
        (ComponentStore.getOrCreate(scopeName, componentProvider) as MailVerifyComponent).dispatch(this)
    }

    override fun renderState(state: MailVerifyFeature.State) {
        with(viewBinding) {
            viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            updateState(state) {
                // A null retryTime shows the plain resend text; a non-null one is formatted into
                // send_code_again_in.
                watchField(MailVerifyFeature.State::retryTime) { retryTime ->
                    tvRetry.text = when (retryTime) {
                        null -> getString(R.string.send_code_again)
                        else -> getString(
                            R.string.send_code_again_in,
                            state.retryTime
                        )
                    }
                }
            }
            tvRetry.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    when {
                        // For example, a non-null retryTime or isLoading true gives lightGray.
                        // Only a null retryTime while not loading gives colorSecondaryVariant.
                        state.retryTime != null || state.isLoading -> R.color.lightGray
                        else -> R.color.colorSecondaryVariant
                    }
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            tvRetry.setOnClickListener {
                // The retry label stays clickable while grey, because only its color changes in
                // renderState.
                store.accept(MailVerifyFeature.Action.SendCodeAction)
            }
            // The code is trimmed before it is sent with Verify.
            btnVerify.bindClickAction {
                store.accept(
                    MailVerifyFeature.Action.Verify(
                        etCode.getTrimmedText()
                    )
                )
            }
            tvExit.setOnClickListener {
                exitDialog()
            }
            btnHelp.setOnClickListener { intercomListener.openIntercom() }
            // The watcher enables btnVerify only for a six-character code.
            etCode.addTextChangedListener(VerifyCodeWatcher(viewBinding))
            // This is the only read of mail, so a bad arg_mail fails once the view is created.
            tvMail.text = mail
        }
    }

    /**
     * Failure shows its message in a snackbar. Success calls Cicerone's newRootChain, which
     * replaces the stack with the screens from loadSection and loadFilter(FormMode.CREATE).
     */
    override fun handleEffect(result: MailVerifyFeature.Result) {
        when (result) {
            is MailVerifyFeature.Result.Failure -> showSnackbar(result.message, null)
            is MailVerifyFeature.Result.Success -> subscriptionManager.newRootChain(
                scopeProvider.loadSection(),
                scopeProvider.loadFilter(FormMode.CREATE)
            )
        }
    }

    /**
     * Asks before leaving: the shared dispatcher's kind 11.
     */
    private fun exitDialog() = ActionClickListener(this, 11).onClick(viewBinding.tvExit)

    companion object
}
