/*
 * Hosts the bottom-navigation shell, where each tab is a child fragment tagged by its
 * destination's screen key. A tab is added once and afterwards only shown or hidden, with the
 * shown tab RESUMED and hidden tabs capped at STARTED. tabBackStack records the order of visited
 * tabs, so back presses return through them before the two-press exit on the home tab.
 * scopeFactory builds the dependency component that inject uses, and three collectors started in
 * init react to repay events, the review dialog state and refresh-home events. The chat and add
 * items open Intercom or an action sheet instead of switching tabs, and Intercom's unread count
 * drives the chat badge.
 */
package app.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.ElmFragment
import app.base.PaginatorBase
import app.common.ui.HomeTab
import app.account.model.AccountPresenter as ProfileViewModel
import app.history.detail.HistoryDetailMapper
import app.screen.contracts.FullHost
import app.nav.Destination
import app.navigation.TabNavigator
import app.storage.SessionStore
import app.storage.SystemChanges
import app.callbacks.CloseListener
import app.callbacks.ResultListener
import com.landedor.global.listeners.TabReselectListener
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.main.databinding.FragmentMainBinding
import profile.ProfileRouter as MainComponent
import com.landedor.main.di.MainComponentImpl
import di.Component
import di.ServiceRegistry as ComponentRegistry
import di.ServiceProvider
import recycler.getOrNull
import feature.model.OperationType2 as OperationType
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.ui.MemoizedFunction
import app.ui.postHideIme
import landedor.com.R

class MainFragment : ElmFragment<FeatureToggles.State, FeatureToggles.Intent, FeatureToggles.Label>(R.layout.fragment_main),
    ServiceProvider,
    CloseListener,
    ResultListener {

    /**
     * Set by the first back press on the home tab. A second press before a 2000 ms coroutine
     * clears it finishes the activity's task affinity.
     */
    internal var backPressedOnce = false

    @Inject
    override lateinit var services: Map<Class<out Component>, @JvmSuppressWildcards Component>

    @Inject
    override lateinit var store: FeatureToggles

    @Inject
    lateinit var tabNavigator: TabNavigator

    @Inject
    internal lateinit var historyMapper: HistoryDetailMapper

    @Inject
    lateinit var secondaryViewModel: SessionStore

    @Inject
    lateinit var sessionState: SystemChanges

    @Inject
    lateinit var dataSource: ProfileViewModel

    /**
     * Menu ids of visited tabs with the latest on top, each at most once. For example, selecting
     * home, history, home leaves [history, home]. The stack is not saved, so it starts empty after
     * recreation.
     */
    private var tabBackStack = java.util.Stack<Int>()

    val viewBinding by FragmentViewBindingDelegate(this, FragmentMainBinding::bind)

    /**
     * Resolved through IntercomListenerFinder and used only when chat is tapped. The finder throws
     * if neither a parent fragment nor the activity is a listener.
     */
    private val intercomListener by MemoizedFunction(IntercomListenerFinder)

    /**
     * Tab to select when the view is built. Every tab selection updates it, and it is saved under
     * nav_state.
     */
    private var menuHomeId = R.id.menu_home

    /**
     * One instance, so the listener removed in onPause is the same object added in onResume.
     */
    private val unreadListenerLazy by lazy { UnreadCountListener(this) }

    private val primaryDataLazy by lazy { dataSource.observeAccounts() }

    private val secondaryDataLazy by lazy { dataSource.observeBalance() }

    private val tertiaryDataLazy by lazy { dataSource.loadProfile() }

    init {
        // Dependencies come from the nearest parent fragment, the activity or the application
        scopeFactory = {
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.services?.getOrNull(FullHost::class.java)
                ?: (activity as? ServiceProvider)?.services?.getOrNull(FullHost::class.java)
                ?: (activity?.application as? ServiceProvider)?.services?.getOrNull(FullHost::class.java)
                ?: throw IllegalStateException("Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@MainFragment}")
            MainComponentImpl(dependencies as FullHost)
        }

        // launchWhenStarted suspends these collectors while the fragment is below STARTED, so
        // dialogs and tab changes wait until it is visible.
        lifecycleScope.launchWhenStarted {
            // Null repay events are dropped, and each remaining response opens a detail dialog.
            sessionState.repayEvents.asSharedFlow().filterNotNull().collect(HistoryEmitter(this@MainFragment))
        }

        lifecycleScope.launchWhenStarted {
            secondaryViewModel.getReviewDialogState().collect(ToggleEmitter(this@MainFragment))
        }

        lifecycleScope.launchWhenStarted {
            sessionState.refreshHomeEvents.asSharedFlow().collect(SelectHomeEmitter(this@MainFragment))
        }
    }

    /**
     * Gets or creates the component for scopeName from the registry, using scopeFactory only when
     * none exists yet, and passes this fragment to its showProfile.
     */
    override fun inject() {
        (ComponentRegistry.getOrCreate(scopeName, scopeFactory) as MainComponent).showProfile(this)
    }

    /**
     * A tab with screens on its own back stack handles the press itself. A missing tab, or one
     * with an empty back stack, lets the shell change tab or exit.
     */
    override fun onBackPressed() {
        val tabContent = currentTabFragment()
        when {
            tabContent == null -> navigateBack()
            tabContent.childFragmentManager.backStackEntryCount == 0 -> navigateBack()
            else -> tabContent.onBackPressed()
        }
    }

    private fun navigateBack() {
        val mainBinding = viewBinding
        // Example: with [home, history], back pops history and selects home. The selection
        // listener then moves home to the top again, leaving [home].
        if (tabBackStack.size > 1) {
            tabBackStack.pop()
            mainBinding.bnvMain.selectedItemId = tabBackStack.peek()
        } else if (mainBinding.bnvMain.selectedItemId == R.id.menu_home) {
            if (backPressedOnce) {
                activity?.finishAffinity()
            } else {
                backPressedOnce = true
                Toast.makeText(
                    requireContext(),
                    R.string.click_again_to_close_app,
                    Toast.LENGTH_SHORT,
                ).show()
                // Clears the flag after 2000 ms, so a later single press only shows the toast
                // again.
                lifecycleScope.launch {
                    delay(2000)
                    backPressedOnce = false
                }
            }
        } else {
            mainBinding.bnvMain.selectedItemId = R.id.menu_home
        }
    }

    /**
     * Only the first child that is not hidden counts. If that child is not a PaginatorBase, the
     * result is null rather than a later tab.
     */
    private fun currentTabFragment(): PaginatorBase? {
        for (fragment in childFragmentManager.fragments) {
            if (!fragment.isHidden) {
                return fragment as? PaginatorBase
            }
        }
        return null
    }

    private fun selectTab(destination: Destination) {
        view?.postHideIme()
        // Any failure while finding the current tab is treated as no current tab, so the new tab
        // is still shown.
        val tabContent = try {
            currentTabFragment()
        } catch (tr: Throwable) {
            null
        }
        val newTabFragment = childFragmentManager.findFragmentByTag(destination.screenKey)
        // The already visible tab was selected again.
        // Not while the view is made again (back from a screen over the shell): the tab keeps its screens.
        if (tabContent != null && newTabFragment != null && tabContent == newTabFragment && tabContent.isResumed) {
            // Only resumed BaseFragment screens of the tab are considered, and the visible one
            // among them decides the action.
            val fragments = tabContent.childFragmentManager.fragments.filterIsInstance<BaseFragment>()
                .filter {
                    it.isResumed
                }
            val resumedFragment = fragments.find {
                it.isVisible
            }
            // Reselecting a tab at its root screen notifies the screens, otherwise it goes back
            if (resumedFragment?.tag == tabContent.startScreen.screenKey) {
                fragments.filterIsInstance<TabReselectListener>().forEach {
                    it.onTabReselected()
                }
            } else {
                tabContent.router.exit()
            }
        } else {
            // On the first visit the tab is added under its screen key. If the same tab is picked
            // while not resumed, it is hidden and shown in one transaction and ends RESUMED.
            childFragmentManager.beginTransaction().apply {
                if (newTabFragment == null) {
                    add(
                        R.id.main_container,
                        destination.createFragment(FragmentFactory()),
                        destination.screenKey,
                    )
                }
                tabContent?.let {
                    hide(it)
                    // Capping the old tab at STARTED keeps exactly one tab RESUMED.
                    setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
                newTabFragment?.let {
                    show(it)
                    setMaxLifecycle(it, Lifecycle.State.RESUMED)
                }
            }.commit()
        }
    }

    fun updateChatBadge(count: Int) {
        val bottomNav = viewBinding.bnvMain
        // Zero or negative counts remove the badge. Otherwise the badge shows the count in white
        // text, for example 3 unread shows 3.
        if (count < 1) {
            bottomNav.removeBadge(R.id.menu_chat)
        } else {
            bottomNav.getOrCreateBadge(R.id.menu_chat).apply {
                number = count
                badgeTextColor = ContextCompat.getColor(requireContext(), R.color.constWhite)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unread count updates stop while the screen is not resumed.
        Intercom.client().removeUnreadConversationCountListener(unreadListenerLazy)
    }

    override fun onResume() {
        super.onResume()
        // Lets Intercom handle a pending push message, then registers for unread count changes and
        // allows in-app messages.
        Intercom.client().handlePushMessage()
        Intercom.client().addUnreadConversationCountListener(unreadListenerLazy)
        Intercom.client().setInAppMessageVisibility(Intercom.VISIBLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the selected tab id survives recreation.
        outState.putInt("nav_state", menuHomeId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The saved tab is read first so that a tab passed in the arguments can override it
            // below.
            menuHomeId = it.getInt("nav_state")
        }
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.getParcelable<HomeTab>("arg_tabs_selector")
        // The argument is removed so that a later recreation restores the saved tab instead of
        // applying the argument again.
        arguments?.remove("arg_tabs_selector")
        menuHomeId = args?.run {
            when (this) {
                HomeTab.HISTORY -> R.id.menu_history
                HomeTab.HOME -> R.id.menu_home
                HomeTab.SERVICES -> R.id.menu_services
            }
        } ?: menuHomeId
        viewBinding.bnvMain.run {
            // Keeps the icons' own colors instead of a tint.
            itemIconTintList = null
            // The listener is installed before selectedItemId is set, so the initial tab goes
            // through onTabSelection and selectTab.
            setOnItemSelectedListener {
                onTabSelection(it)
            }
            selectedItemId = menuHomeId
        }
        updateChatBadge(Intercom.client().unreadConversationCount)
    }

    override fun onResult(operation: OperationType) {
        val bottomNav = viewBinding.bnvMain
        // Posted to run after the current view work, and skipped if the fragment is no longer
        // added by then.
        bottomNav.post {
            if (isAdded) {
                bottomNav.selectedItemId = R.id.menu_services
            }
        }
        // The services tab is selected and, separately, the screen for the operation is opened
        // through tabNavigator.
        when (operation) {
            OperationType.REPLENISH -> tabNavigator.openReplenish()
            OperationType.EXCHANGE -> tabNavigator.openExchange()
            OperationType.REPAY_LANDEDOR -> tabNavigator.openRepay()
            OperationType.WITHDRAW -> tabNavigator.openWithdraw()
            OperationType.NEW_ACCOUNT -> tabNavigator.openNewAccount()
            OperationType.ORDER_CARD -> tabNavigator.openOrderCard()
            OperationType.TAKE_LOAN -> tabNavigator.openLoan()
            OperationType.OPEN_SAVING_ACCOUNT -> tabNavigator.openSavingAccount()
            OperationType.CREATE_LANDEDOR -> tabNavigator.openCreateVoucher()
            OperationType.PURCHASE_CRYPTO_WITH_CARD -> tabNavigator.openPurchaseCrypto()
        }
    }

    override fun onClose() {
        // Runs onTabSelection for history exactly as a tap on that item would.
        viewBinding.bnvMain.selectedItemId = R.id.menu_history
    }

    override fun handleEffect(effect: FeatureToggles.Label) {
        // No effects are handled on this screen
    }

    override fun render(state: FeatureToggles.State) {
        // Nothing to render from the state
    }

    private fun onTabSelection(item: MenuItem): Boolean {
        val selectedItemId = item.itemId
        // Chat and "+" open over the current tab and are never selected.
        if (selectedItemId in quickMenuIds) {
            openQuickMenu(selectedItemId)
            // Returning false keeps the bar's current selection.
            return false
        }
        // A tab visited before is moved to the top instead of being added twice.
        val indexOf = tabBackStack.indexOf(selectedItemId)
        if (indexOf != -1) {
            tabBackStack.removeAt(indexOf)
        }
        tabBackStack.push(selectedItemId)
        menuHomeId = selectedItemId
        selectTab(tabNavigator.tabDestination(selectedItemId))
        return true
    }

    private fun openQuickMenu(menuId: Int) {
        // Only the chat and add ids reach here, so any id other than chat opens the action sheet.
        if (menuId == R.id.menu_chat) {
            intercomListener.openIntercom()
        } else {
            // The sheet shows the optional actions whose features are on.
            val features = store.getState()
            // Card ordering is always offered, while the other three options follow the
            // FeatureToggles state read at tap time.
            BottomCybeNixFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(BottomCybeNixFragment.CARD_ORDER_ENABLED_TAG, true)
                    putBoolean(BottomCybeNixFragment.PURCHASE_WITH_CARD_ENABLED_TAG, features.isPurchaseWithCardFeatureEnabled)
                    putBoolean(BottomCybeNixFragment.DEPOSITS_ENABLED_TAG, features.isDepositsFeatureEnabled)
                    putBoolean(BottomCybeNixFragment.LOANS_ENABLED_TAG, features.isLoansFeatureEnabled)
                }
            }.show(childFragmentManager, null)
        }
    }

    companion object {
        /**
         * Items that open over the current tab instead of becoming the selected tab.
         */
        @JvmField
        val quickMenuIds = arrayOf(
            R.id.menu_chat,
            R.id.menu_add,
        )
    }

}
