package withdraw

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.ElmFragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import data.DepositDetailPresentation
import databinding.FragmentDepositWithdrawBinding
import delegates.FragmentArgumentDelegate
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import app.elm.ElmFeature
import injection.DepositWithdrawComponent
import injection.DepositWithdrawComponentImpl
import injection.DepositWithdrawDependencies
import javax.inject.Inject
import deposits.creation.listener.CreateDepositCallbacks
import landedor.com.R

class DepositDetailFragment : ElmFragment<DepositWithdrawFeature.State, DepositWithdrawFeature.Command, DepositWithdrawFeature.Intent, DepositWithdrawFeature.Effect>(
    R.layout.fragment_deposit_withdraw
) {

    /**
     * Throws straight away if the argument is present but has another type. A missing argument
     * still reaches the cast, which throws on null.
     */
    private val depositDetailPresentation: DepositDetailPresentation by FragmentArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_deposit_detail")
        if (value != null && value !is DepositDetailPresentation) {
            throw ClassCastException("Property arg_deposit_detail has different class type")
        }
        value as DepositDetailPresentation
    }

    private val viewBinding by FragmentViewBindingDelegate(this, FragmentDepositWithdrawBinding::bind)

    @Inject
    internal lateinit var feature: DepositWithdrawFeature

    @Inject
    internal lateinit var router: CreateDepositCallbacks

    /**
     * The factory below is handed to ServiceRegistry.getOrCreate with componentKey, so the lookup
     * runs inside that call.
     */
    override fun inject() {
        // Looks up the dependencies in the parent fragments, then the activity, then the application
        val componentFactory = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Stops at the nearest ancestor that is a ServiceProvider. If that provider has no
                // DepositWithdrawDependencies, the search moves to the activity, then the
                // application, and does not check higher fragments.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.services?.let { getOrNull(it, DepositWithdrawDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment")
            DepositWithdrawComponentImpl(dependencies as DepositWithdrawDependencies)
        }
        (ServiceRegistry.getOrCreate(componentKey, componentFactory) as DepositWithdrawComponent).inject(this)
    }

    override fun getStore(): ElmFeature<DepositWithdrawFeature.State, DepositWithdrawFeature.Command, DepositWithdrawFeature.Intent, DepositWithdrawFeature.Effect>? = feature

    override fun hideKeyboard() {
        router.startPage()
    }

    override fun onEffect(effect: DepositWithdrawFeature.Effect) = when (effect) {
        is DepositWithdrawFeature.Effect.Success -> {
            // isLoading is never cleared on success, so the loading view stays visible here.
            showSuccess()
            router.stopPage()
        }
        is DepositWithdrawFeature.Effect.Failure -> showError(effect.message)
    }

    override fun renderState(state: DepositWithdrawFeature.State) = with(viewBinding) {
        // Visibility comes only from state, so every render sets it again.
        loadingDepositWithdraw.isVisible = state.isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            depositWarning.setTitle(SpannableString(getString(R.string.deposit_pay_attention_title)))

            // Each value is read through the argument delegate, which throws if the argument is
            // missing or has another type.
            tvDepositSum.value = depositDetailPresentation.prettyActual
            tvDateOfNearestIncoming.value = depositDetailPresentation.prettyNextIncomingDate
            tvDepositDeadline.value = depositDetailPresentation.prettyDeadline
        }
        // The toolbar back button and Cancel both call router.startPage(), the same as
        // hideKeyboard.
        viewBinding.toolbar.setNavigationOnClickListener { router.startPage() }
        viewBinding.btnWithdraw.setOnClickListener {
            feature.accept(DepositWithdrawFeature.Intent.Withdraw(depositDetailPresentation.depositId))
        }
        viewBinding.btnCancel.setOnClickListener { router.startPage() }
    }

    companion object

}
