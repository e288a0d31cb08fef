/*
 * Hosts the home screen. It gets its dependencies from the nearest ancestor that provides
 * services, then fills its containers with block fragments and renders the feature's state. User
 * actions go to the store as actions. Pull-to-refresh also emits a shared refresh signal. While
 * the fragment is resumed, an accelerometer listener reacts to the phone being turned up. It
 * toggles a shared loading flag and may show the transfer instruction once, until onRefresh clears
 * the flag. The listener is registered in onResume and removed in onPause.
 */
package app.home

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import com.landedor.entity.user.User
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.home.databinding.FragmentHomeBinding
import javax.inject.Inject
import landedor.com.R
import app.base.ElmFragment
import app.callbacks.DismissListener
import app.callbacks.IndexListener
import app.callbacks.RefreshListener
import androidx.core.content.edit
import app.home.di.HomeComponent
import app.home.di.HomeComponentImpl
import app.home.di.HomeDependencies
import app.home.di.HomeModule
import app.accounts2.AccountsBlockFragment
import app.drarinor.DrarinorFragment
import app.details.LoansBlockFragment
import app.rates.ExchangeRatesFragment
import app.history3.HistoryBlockFragment
import app.injection.loan.StoriesBlockFragment
import cybenix.CybeNixBlockFragment
import app.ui.ProximitySensorListener
import app.ui.AppUtils
import app.ui.isOlderThanWeek
import app.ui.postAnimation
import app.wallet2.WalletActions
import app.storage.SessionStore
import androidx.lifecycle.lifecycleScope
import app.storage.RefreshHomeEmitter
import app.storage.SystemChanges
import velbelix.VelbeLixFragment
import deposits.DepositBlockFragment
import di.Component
import di.ServiceProvider
import di.ServiceRegistry
import kotlinx.coroutines.launch
import recycler.getOrNull

class HomeFragment: ElmFragment<HomeFeature.State, HomeFeature.Action, HomeFeature.Result>(R.layout.fragment_home),
    ServiceProvider, RefreshListener, DismissListener, IndexListener {

    /**
     * Components this fragment offers to its own children, which find it through the same parent
     * walk used in inject.
     */
    @Inject override lateinit var services: Map<Class<out Component>, @JvmSuppressWildcards Component>

    /**
     * Set after the transfer instruction is shown. While it is true, turn-up events do nothing at
     * all. Only onRefresh clears it.
     */
    var flipInstructionShown = false

    /**
     * Its loadingState is flipped on each handled turn-up, and it is passed to RefreshHomeEmitter
     * on pull-to-refresh.
     */
    @Inject lateinit var expandState: SystemChanges

    val binding by FragmentViewBindingDelegate(this, FragmentHomeBinding::bind)

    @Inject lateinit var settings: SessionStore

    @Inject lateinit var instructionNavigator: WalletActions

    @Inject lateinit var shakeDetector: ProximitySensorListener

    override fun inject() {
        // The factory runs only if the registry holds no component under scopeName yet. Otherwise
        // the existing component injects this fragment.
        scopeFactory = {
            // Dependencies come from the nearest parent fragment holding components, then the activity, then the application
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }

            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull<HomeDependencies>()
                ?: (activity as? ServiceProvider)?.services?.getOrNull<HomeDependencies>()
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull<HomeDependencies>()
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for $this")

            HomeComponentImpl(HomeModule(), dependencies as HomeDependencies)
        }

        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as HomeComponent).inject(this)
    }

    /**
     * Only Failure results show a snackbar. Every other result is ignored here.
     */
    override fun handleEffect(effect: HomeFeature.Result) {
        if (effect is HomeFeature.Result.Failure)
            showSnackbar(effect.message)
    }

    /**
     * The two visibilities below are set from the state on every render, outside the watched
     * fields.
     */
    override fun render(state: HomeFeature.State) {
        updateState(state) {
            watchField(HomeFeature.State::isAccountVisible) { visible ->
                binding.apply {
                    btnSwitchAccountsVisibility.animate().rotation(if (visible) 0f else -180f).start()
                    flAccountsContainer.postAnimation(visible)
                }
            }

            watchField(HomeFeature.State::user) { user ->
                user?.let { bindUser(it) }
            }

            watchField(HomeFeature.State::message) { message ->
                message?.let {
                    binding.apply {
                        // A null or blank header hides the title. A null text is parsed as an
                        // empty string.
                        it.header.let { header ->
                            tvMessageTitle.isVisible = !header.isNullOrBlank()
                            tvMessageTitle.text = header
                        }
                        tvMessageText.text = HtmlCompat.fromHtml(it.text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
            }
        }

        binding.apply {
            bannerTwoFactorProtection.isVisible = state.is2faVerifiedBannerShouldShow
            llMessage.isVisible = state.message != null
        }
    }

    /**
     * A verified value above zero always hides the verification card. Otherwise the card depends
     * on the stored dismissal time. The default 0L counts as long ago, so a user who never closed
     * the card sees it.
     */
    fun bindUser(user: User) {
        val time = settings.userDataPrefs.getLong("verification_alert_showed_time", 0L)
        val isVisibleCv = if (user.verified > 0) false else time.isOlderThanWeek()
        binding.cvVerify.isVisible = isVisibleCv
        binding.avatar.updateAvatar(user.name, null)
        binding.avatar.setOnClickListener { instructionNavigator.openProfile() }
        binding.tvToolbarTitle.text = getString(R.string.hello_name, user.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs only on first creation. After recreation, the fragment manager restores the
        // children itself. Each lookup reuses an existing child of the same type rather than
        // adding a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.fl_accounts_container, childFragmentManager.fragments.filterIsInstance<AccountsBlockFragment>()
                        .firstOrNull() ?: AccountsBlockFragment()
                )

                replace(
                    R.id.fl_drarinor_container,
                    childFragmentManager.fragments
                        .filterIsInstance<DrarinorFragment>().firstOrNull() ?: DrarinorFragment()
                )

                replace(
                    R.id.fl_loans_container, childFragmentManager.fragments.filterIsInstance<LoansBlockFragment>()
                        .firstOrNull() ?: LoansBlockFragment()
                )

                replace(
                    R.id.fl_deposits_container,
                    childFragmentManager.fragments
                        .filterIsInstance<DepositBlockFragment>().firstOrNull() ?: DepositBlockFragment()
                )

                replace(
                    R.id.fl_fast_actions_container,
                    childFragmentManager.fragments
                        .filterIsInstance<CybeNixBlockFragment>().firstOrNull() ?: CybeNixBlockFragment()
                )

                replace(
                    R.id.fl_history_block, childFragmentManager.fragments.filterIsInstance<HistoryBlockFragment>()
                        .firstOrNull() ?: HistoryBlockFragment()
                )

                replace(
                    R.id.fl_exchange_rates_container,
                    childFragmentManager.fragments
                        .filterIsInstance<ExchangeRatesFragment>().firstOrNull() ?: ExchangeRatesFragment()
                )

                replace(
                    R.id.fl_common_amount,
                    childFragmentManager.fragments
                        .filterIsInstance<VelbeLixFragment>().firstOrNull() ?: VelbeLixFragment()
                )

                // The stories container is shown, and filled, only when the app language is "ru".
                val showStoriesBlock = settings.getAppLanguage() == "ru"
                binding.flStoriesContainer.isVisible = showStoriesBlock
                if (showStoriesBlock) {
                    replace(
                        R.id.fl_stories_container,
                        childFragmentManager.fragments
                            .filterIsInstance<StoriesBlockFragment>().firstOrNull() ?: StoriesBlockFragment()
                    )
                }
            }
        }

        // The accounts container's height and visibility are set from the current state before the
        // base class's onViewCreated runs. A hidden block starts at height 0 instead of
        // WRAP_CONTENT.
        binding.flAccountsContainer.apply {
            val isVisible = store.getState().isAccountVisible

            updateLayoutParams<ViewGroup.LayoutParams> {
                height = if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            }
            this.isVisible = isVisible
        }

        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            btnVerify.setOnClickListener { instructionNavigator.loadHistory() }
            btnSwitchAccountsVisibility.setOnClickListener { store.accept(HomeFeature.Action.ToggleAccountVisibility) }
            // The spinner is cleared at once. The reload is driven by the actions and the emitted
            // refresh, not by the spinner.
            srlAllBlocks.setOnRefreshListener {
                srlAllBlocks.isRefreshing = false
                store.accept(HomeFeature.Action.Start)
                // The information message too (the feature's initial action loads it).
                store.accept(HomeFeature.Action.Reset2faBanner)
                // The blocks reload on refreshHomeFlow; nothing sent it on a pull before.
                lifecycleScope.launch { RefreshHomeEmitter(expandState).emit() }
            }
            // Storing the current time makes bindUser hide the card until that time ages.
            btnCloseVerification.setOnClickListener {
                // The card stays away for a week: bindUser shows it again once this time is older.
                settings.userDataPrefs.edit { putLong("verification_alert_showed_time", System.currentTimeMillis()) }
                cvVerify.isVisible = false
            }
            // The banner close button sends Show2faBanner, not a hide action.
            bannerTwoFactorProtection.setOnClickListener { store.accept(HomeFeature.Message.TwoFactorBannerClicked) }

            bannerTwoFactorProtection.setOnBannerCloseClickListener {
                store.accept(HomeFeature.Action.Show2faBanner)
            }
        }

    }

    @Inject override lateinit var store: HomeFeature


    override fun onResume() {
        super.onResume()

        // The callback is set again on each resume. For example, with the instruction not hidden
        // forever, accounts visible and the flag false, a turn-up shows the instruction, sets the
        // flag, vibrates and flips loadingState. Later turn-ups are ignored until onRefresh.
        shakeDetector.onTurnedUp = {
            if (!flipInstructionShown) {
                val isInstructionHidden =
                    settings.userDataPrefs.getBoolean("is_hide_on_flip_instruction_hidden_forever", false)
                val isHidden = store.getState().isAccountsHidden

                // If the instruction is hidden forever or accounts are hidden, no instruction is
                // shown. The vibration and the loadingState flip still happen.
                if (!isInstructionHidden && !isHidden) {
                    instructionNavigator.showTransfer(childFragmentManager)
                    flipInstructionShown = true
                }

                AppUtils.vibrateBriefly(requireContext())
                expandState.loadingState.value = !expandState.loadingState.value
            }
        }

        val sensorManager = shakeDetector.getSensorManager(this@HomeFragment)
        // This is paired with the unregister in onPause, so sensor events arrive only while the
        // fragment is resumed.
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)

        // Start is sent on every resume, not only the first.
        store.accept(HomeFeature.Action.Start)
    }

    override fun onPause() {
        shakeDetector.getSensorManager(this@HomeFragment).unregisterListener(shakeDetector)

        super.onPause()
    }

    override fun onDismiss() = scrollToStart()

    fun scrollToStart() {
        binding.apply {
            // Scrolls by the negative of the current offsets, which returns the view to the
            // origin. For example, scrollY 800 scrolls by -800 to 0.
            nsvHome.smoothScrollBy(0 - nsvHome.scrollX, 0 - nsvHome.scrollY)
        }
    }

    override fun onIndexChanged(i: Int) {
        when (i) {
            // Only index 2 opens history. Every other index is ignored.
            2 -> instructionNavigator.loadHistory()
        }
    }

    override fun onRefresh() {
        // Allows the turn-up handler to act again, and the instruction to be shown again.
        flipInstructionShown = false
    }
}
