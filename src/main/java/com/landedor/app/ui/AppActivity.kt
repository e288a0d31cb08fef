package com.landedor.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.ContainerActivity
import app.common.ui.PaymentAction
import app.launch.handleIntentCoroutine
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.landedor.app.App
import kotlinx.coroutines.launch
import landedor.com.R

/**
 * The launcher: hosts the root navigation in R.id.container and starts the launch screen, with
 * the shortcut or deep link the intent carries.
 */
class AppActivity : ContainerActivity() {

    override val containerId: Int = R.id.container

    private val app get() = application as App
    private val navigator by lazy { AppNavigator(this, containerId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        lifecycleScope.launch { handleIntentCoroutine(savedInstanceState) }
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
    }

    override fun onPause() {
        app.cicerone.getNavigatorHolder().removeNavigator()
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
