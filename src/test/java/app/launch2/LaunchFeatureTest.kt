/*
 * Runs the launch screen's Proceed command through the app's own session store, network component
 * and wallet repositories against a local BackendServer, and records each navigator call as a
 * string in events. setUp installs the key store, starts the server and stores its URL under
 * "network_url" before NotificationComponent and WalletComponent are built from that session, so
 * the app's requests go to that server. Most tests sign a user in with logIn, call proceed and
 * check the returned SideEffect's news or msg, the recorded events and the operations the server
 * received. The update tests instead launch the whole app through AppHost, with a
 * FakeAppUpdateManager handed to PlayUpdateHost and a remote config value published for the
 * launch.
 */
package app.launch2

import androidx.fragment.app.FragmentManager
import app.deposit.di.AppComponent
import app.elm.SideEffect
import app.network.GsonProvider
import app.network.NotificationComponent
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.wallet.WalletComponent
import events.CreateLoanEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import testing.AppHost
import testing.PlayUpdateHost
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import testing.FakeAndroidKeyStore
import testing.onBackground

/**
 * START-02: the launch screen's session check (and START-11: remote config and the in-app update), through the app's own network and repository
 * wiring against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayUpdateHost::class])
class LaunchFeatureTest {

    private lateinit var server: BackendServer
    private lateinit var session: SessionStore
    private lateinit var wallet: WalletComponent
    /**
     * Navigator calls in the order the handler makes them; tests compare the whole list, so an
     * extra or missing call fails them.
     */
    private val events = mutableListOf<String>()

    /**
     * Each callback records a fixed string; showMessage adds its argument after "mail:", so the
     * unverified-mail test can see which address the handler passed, and submit records "2fa".
     */
    private val navigator = object : CreateLoanEvents {
        override fun showMessage(message: String) { events += "mail:$message" }
        override fun showScreen(screen: FragmentManager) { events += "screen" }
        override fun goBack() { events += "back" }
        override fun submit() { events += "2fa" }
        override fun close() { events += "close" }
    }

    @Before
    fun setUp() {
        // Runs before any component is created, so everything built below finds the key store
        // already in place.
        FakeAndroidKeyStore.install()
        server = BackendServer.start()
        val context = RuntimeEnvironment.getApplication()
        session = SessionStore(context)
        // commit writes synchronously, so the URL is stored before the network component below is
        // created from the same session.
        session.appDataPrefs.edit().putString("network_url", server.url()).commit()
        val network = NotificationComponent(GsonProvider(), context, session)
        wallet = WalletComponent(network, AppComponent(context), session, ResourceProvider(context))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A new handler is built on each call from the wallet's profile and instant-withdraw
     * repositories; Proceed runs off the main thread via onBackground, and the SupervisorJob keeps
     * one failing child coroutine from cancelling the scope.
     */
    private fun proceed(): SideEffect<LaunchFeature.LaunchAction, LaunchFeature.LaunchResult> {
        val handler = LaunchFeature.LaunchCommandHandler(wallet.getUserProfile(), wallet.getInstantWithdraw(), session, navigator)
        val scope = CoroutineScope(SupervisorJob())
        return onBackground { handler.invoke(scope, LaunchFeature.LaunchCommand.Proceed) }
    }

    /**
     * runCatching swallows a failed sign-in, such as for an unverified mail or a two-factor user,
     * so the test goes on and proceed shows what the handler does next.
     */
    private fun logIn(email: String) = onBackground {
        runCatching { wallet.getPaymentMethods().signIn(email, "secret1") }
    }

    @Test
    fun withoutASessionTheLaunchScreenClosesToTheLoggedOutFlow() {
        val result = proceed()
        // With nobody signed in there is no news, only the close navigation, and not one request
        // reaches the server.
        assertEquals(null, result.news)
        assertEquals(listOf("close"), events)
        assertTrue(server.receivedOperations().isEmpty())
    }

    @Test
    fun aLoggedInUserIsRefreshedAndGoesOn() {
        server.createUser("Ann", "ann@mail.example", "secret1", true)
        logIn("ann@mail.example")
        val result = proceed()
        assertEquals(LaunchFeature.LaunchResult.Success, result.news)
        val ops = server.receivedOperations()
        // ops.toString() is the failure message, so a missing operation prints the full list
        // received.
        assertTrue(ops.toString(), ops.contains("user:userSavePushToken"))
        assertTrue(ops.toString(), ops.contains("user:userGetServices"))
        assertTrue(ops.toString(), ops.contains("user:userGetParams"))
        // The start no longer deletes the account it checks.
        assertFalse(ops.toString(), ops.contains("user:userDeleteAccount"))
        // The server's own record confirms the account's deleted flag is still false after the
        // start.
        assertEquals(false, server.userState("ann@mail.example")["deleted"])
    }

    @Test
    fun unverifiedMailAndTwoFactorNavigateInsteadOfShowingAnError() {
        server.createUser("Bob", "bob@mail.example", "secret1", false)
        logIn("bob@mail.example")
        // Bob's mail is unverified: proceed returns no msg and navigates to the mail check with
        // his address, as the mail: entry shows.
        assertEquals(null, proceed().msg)
        assertEquals(listOf("mail:bob@mail.example"), events)

        events.clear()
        server.createUser("Cy", "cy@mail.example", "secret1", true)
        server.enableTwoFactor("cy@mail.example")
        logIn("cy@mail.example")
        // The stored user is cleared before proceed; the only expected outcome is then the 2fa
        // navigation.
        session.setUser(null)
        proceed()
        assertEquals(listOf("2fa"), events)
    }

    /** START-11: the app's start fetches remote config and runs the update flow it names over Play's update manager. */
    private fun launchWithUpdate(type: String?, allowed: Int, before: FakeAppUpdateManager.() -> Unit = {}): FakeAppUpdateManager {
        val host = AppHost(server)
        host.signIn("ann@mail.example", "secret1")
        // setUpdateAvailable(2, allowed) offers version code 2 for the given update type; before
        // then runs on the manager before the app starts, so a test can first put the update into
        // a downloaded state.
        val play = FakeAppUpdateManager(host.app).apply { setUpdateAvailable(2, allowed) }.apply(before)
        PlayUpdateHost.play = play
        FirebaseRemoteConfig.publish("in_app_update_type", type)
        try {
            host.launch()
        } finally {
            // Reset in finally, so a launch that throws does not leave the published type behind
            // for later launches or tests.
            FirebaseRemoteConfig.publish("in_app_update_type", null)
        }
        return play
    }

    @Test
    fun aFlexibleUpdateIsOfferedAtTheStartAndInstalledOnceDownloaded() {
        server.createUser("Ann", "ann@mail.example", "secret1", true)
        val play = launchWithUpdate("flexible", AppUpdateType.FLEXIBLE)
        // Accepting and starting the download shows no install screen yet; only after the download
        // completes and the main looper has run the posted work does the install splash appear.
        assertTrue(play.isConfirmationDialogVisible)
        play.userAcceptsUpdate()
        play.downloadStarts()
        assertFalse(play.isInstallSplashScreenVisible)
        play.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun aFlexibleUpdateDownloadedBeforeTheStartIsInstalledAtTheStart() {
        server.createUser("Ann", "ann@mail.example", "secret1", true)
        val play = launchWithUpdate("flexible", AppUpdateType.FLEXIBLE) {
            // The whole flexible flow runs before the launch, so the app starts with the update
            // already downloaded and is expected to show the install screen with no confirmation
            // dialog.
            startUpdateFlowForResult(appUpdateInfo.result, AppUpdateType.FLEXIBLE, { _, _, _, _, _, _, _ -> }, 1)
            userAcceptsUpdate()
            downloadStarts()
            downloadCompletes()
        }
        assertTrue(play.isInstallSplashScreenVisible)
    }

    @Test
    fun anImmediateUpdateStartsTheImmediateFlowAndTheBundledDefaultOffersNone() {
        server.createUser("Ann", "ann@mail.example", "secret1", true)
        // A null type leaves the bundled default in force: even with an immediate update
        // available, neither the dialog nor the immediate flow appears.
        val none = launchWithUpdate(null, AppUpdateType.IMMEDIATE)
        assertFalse(none.isConfirmationDialogVisible || none.isImmediateFlowVisible)
        assertTrue(launchWithUpdate("immediate", AppUpdateType.IMMEDIATE).isImmediateFlowVisible)
    }

    @Test
    fun anUnreachableBackendShowsTheRetryError() {
        server.createUser("Dee", "dee@mail.example", "secret1", true)
        logIn("dee@mail.example")
        session.setUser(null)
        server.setReachable(false)
        // With the user cleared and the server unreachable, proceed returns ShowError as msg and
        // makes no navigation call.
        assertEquals(LaunchFeature.LaunchAction.ShowError, proceed().msg)
        assertTrue(events.isEmpty())
    }
}
