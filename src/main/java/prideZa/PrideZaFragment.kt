/*
 * Shows a referral link loaded by PrideZaViewModel, with copy, share, retry and close controls.
 * injectDependencies gets a PrideZaInjector from ServiceRegistry, built by scopeProvider from
 * PrideZaDependencies found up the fragment, activity and application chain, and fills viewModel
 * and component. Creation also stores a boolean flag in the session preferences.
 */
package prideZa

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.storage.SessionStore
import app.ui.AppUtils
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.withdrawal.databinding.FragmentPrideZaBottomBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import ui.sheet.MviFragment
import landedor.com.R

class PrideZaFragment : MviFragment<PrideZaViewModel.State, Any>(R.layout.fragment_withdraw_without_commission_bottom) {
    private val binding: FragmentPrideZaBottomBinding by FragmentViewBindingDelegate(
        this,
        FragmentPrideZaBottomBinding::bind
    )
    @Inject
    lateinit var viewModel: PrideZaViewModel
    @Inject
    lateinit var component: SessionStore

    /**
     * The lambda is passed with scopeName2 to ServiceRegistry.getOrCreate; if no provider in the
     * chain holds PrideZaDependencies it throws IllegalStateException naming this fragment.
     */
    init {
        // Only the nearest ancestor that is a ServiceProvider is checked. If it lacks
        // PrideZaDependencies, the lookup skips to the activity rather than
        // further ancestors.
        scopeProvider = {
            val fragment: Fragment = this
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // Climbs one level per pass, stopping at the first ServiceProvider or at null.
                parentFragment = parentFragment.parentFragment
            }
            // Dependencies are looked up in the parent fragments first, then in the activity, then in the application
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, PrideZaDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, PrideZaDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, PrideZaDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            PrideZaInjectorImpl(dependencies as PrideZaDependencies)
        }
    }

    /**
     * scopeProvider is set in init, so it exists before any lifecycle call reaches here.
     */
    override fun injectDependencies() {
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as PrideZaInjector).inject(this)
    }

    /**
     * MviFragment reads the injected view model as its store.
     */
    override val store get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnClose.setOnClickListener { dismiss() }
            // Both the main button and a refresh on the error view send Submit, which fetches the
            // referral settings again.
            btnFine.setOnClickListener { viewModel.accept(PrideZaViewModel.Action.Submit) }
            stateError.setOnRefreshListener { viewModel.accept(PrideZaViewModel.Action.Submit) }

            // Both callbacks get a value from the view as it; copying also passes the app name
            // string.
            referralLink.setOnLinkClickListener { copyToClipboard(it, getString(R.string.app_name)) }
            referralLink.setOnShareClickListener { AppUtils.shareText(requireActivity(), it) }
        }
    }

    /**
     * Each field sets its view both ways, so any state renders fully; e.g. after Failed,
     * {isLoading=false, isErrorVisible=true} hides viewLoading and shows stateError.
     */
    override fun renderState(state: PrideZaViewModel.State) {
        with(state) {
            with(binding) {
                viewLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
                stateError.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
                referralLink.setReferralKey(referralLinkKey)
            }
        }
    }

    override fun handleNews(news: Any) {}

    val dismissable: Boolean = true

    /**
     * Sets the flag as soon as the fragment is created, whatever the load result; component must
     * already be injected, and the KTX edit block applies the write asynchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(component) {
            userDataPrefs.edit {
                putBoolean("is_instant_withdraw_onboarding_showed", true)
            }
        }
    }
}
