/*
 * Shows a deposit's actual sum, nearest incoming date and deadline, and lets the user confirm or
 * cancel a withdrawal. The deposit comes from the fragment arguments. Its id is sent as a Withdraw
 * intent to the injected DepositWithdrawFeature, whose state drives the loading indicator. The
 * feature's effects either show a message and close through the router, or show a snackbar.
 * injectDependencies must have set feature and router before store or the click handlers touch
 * them.
 */
package withdraw

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import app.deposit.model3.DepositDetailPresentation
import databinding.FragmentDepositWithdrawBinding
import app.ui.FragmentArgumentDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.injection.DocumentCallback as DepositWithdrawComponent
import app.injection.ComponentMembersInjector as DepositWithdrawComponentImpl
import app.injection.Dependencies as DepositWithdrawDependencies
import javax.inject.Inject
import deposits.creation.listener.CreateDepositCallbacks
import landedor.com.R

class DepositDetailFragment : ElmFragment<DepositWithdrawFeature.State, DepositWithdrawFeature.Intent, DepositWithdrawFeature.Effect>(
    R.layout.fragment_deposit_withdraw
) {

    /**
     * Reads arg_deposit_detail from the arguments. A value of another type throws
     * ClassCastException, and a missing value fails at the non-null cast below.
     */
    private val depositDetailPresentation: DepositDetailPresentation by FragmentArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_deposit_detail")
        if (value != null && value !is DepositDetailPresentation) {
            throw ClassCastException("Property arg_deposit_detail has different class type")
        }
        value as DepositDetailPresentation
    }

    /**
     * The binding is built through FragmentViewBindingDelegate from the fragment's view using
     * FragmentDepositWithdrawBinding.bind.
     */
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentDepositWithdrawBinding::bind)

    @Inject
    lateinit var feature: DepositWithdrawFeature

    @Inject
    lateinit var router: CreateDepositCallbacks

    /**
     * Builds the component in a factory lambda passed to ServiceRegistry.getOrCreate under
     * scopeName, then passes this fragment to the component's onResult.
     */
    override fun injectDependencies() {
        // Looks up the dependencies in the parent fragments, then the activity, then the application
        val componentFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The search stops at the nearest ServiceProvider ancestor. If that provider lacks
                // the dependencies, the lookup moves on to the activity, not to fragments higher
                // up.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
            DepositWithdrawComponentImpl(dependencies as DepositWithdrawDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, componentFactory) as DepositWithdrawComponent).onResult(this)
    }

    /**
     * store reads the lateinit feature, so any access before injection has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override val store: DepositWithdrawFeature
        get() = feature

    override fun hideKeyboard() {
        router.onStart()
    }

    /**
     * Success shows a message and then calls router.stopPage(). Failure shows, in a snackbar, the
     * text that the feature's ErrorHandler produced.
     */
    override fun onEffect(effect: DepositWithdrawFeature.Effect) = when (effect) {
        is DepositWithdrawFeature.Effect.Success -> {
            showMessage()
            router.stopPage()
        }
        is DepositWithdrawFeature.Effect.Failure -> showSnackbar(effect.message)
    }

    override fun renderState(state: DepositWithdrawFeature.State) = with(viewBinding) {
        // Only isLoading is rendered. The deposit fields are filled once in onViewCreated from the
        // argument, not from state.
        loadingDepositWithdraw.isVisible = state.isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            // The string resource is wrapped in a SpannableString because that is the type passed
            // to setTitle here.
            depositWarning.setTitle(SpannableString(getString(R.string.deposit_pay_attention_title)))

            // The presentation supplies pre-formatted strings, which are shown unchanged.
            tvDepositSum.value = depositDetailPresentation.prettyActual
            tvDateOfNearestIncoming.value = depositDetailPresentation.prettyNextIncomingDate
            tvDepositDeadline.value = depositDetailPresentation.prettyDeadline
        }
        // The toolbar back button and Cancel both call router.onStart(), the same as
        // hideKeyboard.
        viewBinding.toolbar.setNavigationOnClickListener { router.onStart() }
        viewBinding.btnWithdraw.setOnClickListener {
            // Each tap sends a new Withdraw intent with the deposit id, and the reducer turns
            // loading on for it.
            feature.accept(DepositWithdrawFeature.Intent.Withdraw(depositDetailPresentation.id))
        }
        viewBinding.btnCancel.setOnClickListener { router.onStart() }
    }

    companion object

}
