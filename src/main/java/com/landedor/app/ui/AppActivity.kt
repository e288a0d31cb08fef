package com.landedor.app.ui

import com.landedor.global.listeners.OpenIntercomListener
import io.intercom.android.sdk.Intercom
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.BottomSheetNavigator
import app.base.ContainerActivity
import app.callbacks.IndexListener
import app.common.ui.PaymentAction
import app.core.NetworkMonitor
import app.core.RemoteConfigHolder
import androidx.camera.core.c1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.launch.PasscodeCheckTask
import app.launch.connectivityViewCoroutine
import app.launch.handleIntentCoroutine
import app.launch.unregisterCallbackCoroutine
import app.storage.SessionStore
import android.widget.FrameLayout
import java.util.Timer
import com.landedor.app.App
import kotlinx.coroutines.launch
import landedor.com.R

/**
 * The launcher: hosts the root navigation in R.id.container and starts the launch screen, with
 * the shortcut or deep link the intent carries.
 */
class AppActivity : ContainerActivity(), IndexListener, OpenIntercomListener {

    override val containerId: Int = R.id.container

    private val app get() = application as App
    // Sheet screens (the info sheets) show over the current screen; the others go into the container.
    private val navigator by lazy { BottomSheetNavigator(this, supportFragmentManager) }

    internal val viewModel by lazy { ActiveProfile(app.appDependencies.session) }
    internal val passcodeNavigator get() = app.appDependencies.accountPresenter
    @Volatile
    internal var waitingForPasscode = false
    private val passcodeTimer = Timer()
    private lateinit var networkMonitor: NetworkMonitor

    /** START-11: remote config and the in-app update over Play's update manager; a downloaded update installs. */
    internal val remoteConfig by lazy { updateHolder(AppUpdateManagerFactory.create(this)) }

    internal fun updateHolder(manager: AppUpdateManager) = RemoteConfigHolder(manager) { manager.completeUpdate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // START-11: the fetched config decides the update flow (c1_2's completion case).
        remoteConfig.lazyDefaults.value.fetchAndActivate().addOnCompleteListener(c1_2(remoteConfig, this, 0) as OnCompleteListener<Boolean>)
        lifecycleScope.launch { handleIntentCoroutine(savedInstanceState) }
        networkMonitor = NetworkMonitor(this)
        val banner = findViewById<FrameLayout>(R.id.fl_no_connection)
        lifecycleScope.launch { networkMonitor.isOnline.collect { banner.connectivityViewCoroutine(it) } }
    }

    /** The passcode check (START-04) on every return to the app; at start the launch screen asks. */
    override fun onRestart() {
        super.onRestart()
        passcodeTimer.schedule(PasscodeCheckTask(this), PASSCODE_CHECK_DELAY)
    }

    /** The passcode check reports its success here (it shows on this activity's fragments). */
    override fun onIndexChanged(index: Int) {
        waitingForPasscode = false
    }

    /** The support chat (the tab shell's Chat item): before login as a visitor, after it as the user. */
    override fun start() {
        Intercom.client().registerUnidentifiedUser()
        Intercom.client().displayMessenger()
    }

    override fun openIntercom() = Intercom.client().displayMessenger()

    /** Back goes to the screen in the container when it handles back itself (BaseFragment.onBackPressed), else the default. */
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(containerId) as? BaseFragment
        if (screen != null && screen.handlesBack) screen.onBackPressed()
        else super.onBackPressed()
    }

    override fun onDestroy() {
        passcodeTimer.cancel()
        networkMonitor.unregisterCallbackCoroutine()
        super.onDestroy()
    }

    internal fun openHomeActivity() {
        app.cicerone.router.newRootScreen(app.appDependencies.accountPresenter.loadTransactions(null, null))
    }

    internal fun openHomeActivityWithPaymentAction(action: PaymentAction) {
        app.cicerone.router.newRootScreen(app.appDependencies.accountPresenter.loadTransactions(null, action))
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        app.cicerone.getNavigatorHolder().setNavigator(navigator)
        app.rootFlow.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        app.cicerone.getNavigatorHolder().removeNavigator()
        app.rootFlow.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    /**
     * Restarts the app from the launcher, as after a logout.
     */
    override fun onCancel() {
        startActivity(Intent(this, AppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}

/** The profile the passcode check guards: the logged-in user, once a passcode is set. */
internal class ActiveProfile(private val session: SessionStore) {
    val activeProfile get() = session.getUser()?.takeIf { session.getEncryptedPasscode() != null }
}

private const val PASSCODE_CHECK_DELAY = 300L
