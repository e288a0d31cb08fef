package app.referral.setreferrer

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.base.ElmFragment
import app.elm.ElmStore
import app.navigation.ScreenResultListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.profile.databinding.FragmentSetReferrerBinding
import com.landedor.profile.referral_program.set_referrer.di.SetReferrerComponent
import com.landedor.profile.referral_program.set_referrer.di.SetReferrerComponentImpl
import com.landedor.profile.referral_program.set_referrer.di.SetReferrerDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import landedor.com.R

class SetReferrerFragment : ElmFragment<SetReferrerFeature.Event, SetReferrerFeature.State>(R.layout.fragment_set_referrer) {
    /**
     * Both lateinit fields are set by inject() in script(). Reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SetReferrerFeature
    lateinit var resultListener: ScreenResultListener

    val viewBinding: FragmentSetReferrerBinding by FragmentViewBindingDelegate(this, FragmentSetReferrerBinding::bind)

    override fun getStore(): ElmStore<*, *, *> = viewModel

    override fun script() {
        // The dependency lookup lives in this lambda, which is handed to
        // ServiceRegistry.getOrCreate under scopeKey(). If no provider yields
        // SetReferrerDependencies, the lambda throws.
        componentProvider = {
            // Dependencies come from the nearest provider: parent fragments, then the activity, then the application.
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                // Climbs the whole fragment chain and ends with null when no ancestor is a
                // ServiceProvider.
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.services?.let { getOrNull(it, SetReferrerDependencies::class.java) }
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")
            SetReferrerComponentImpl(dependencies as SetReferrerDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeKey(), componentProvider) as SetReferrerComponent).inject(this)
    }

    /**
     * Back goes to resultListener.exit() instead of default handling. The toolbar's navigation
     * button takes the same path.
     */
    override fun onBackPressed() {
        resultListener.exit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        viewBinding.btnSave.setOnClickListener { viewModel.accept(SetReferrerFeature.Msg.ButtonClicked) }
        // editText is nullable, so a layout without one gets no listener and sends no code
        // changes.
        viewBinding.tilInviter.editText?.doAfterTextChanged { viewModel.accept(SetReferrerFeature.Msg.ReferralCodeChanged(it.toString())) }
    }

    override fun render(state: SetReferrerFeature.State) {
        // Loading is the only state field rendered here.
        viewBinding.btnSave.setLoading(state.isLoading)
    }

    override fun handleEvent(event: SetReferrerFeature.Event) {
        when (event) {
            is SetReferrerFeature.Event.EventReferrerSet -> {
                showSnackbar(getString(R.string.success), null)
                resultListener.showMessage(event.message)
            }
            is SetReferrerFeature.Event.EventFailure -> {
                showSnackbar(null, null)
            }
        }
    }
}
