/*
 * Launches AppActivity in Robolectric against a fresh BackendServer for each test and checks where
 * the start leads. Without a session the start ends on the logged-out onboarding. The offline
 * banner follows the network callbacks. When a stored session meets an unreachable backend, a
 * refresh button retries the launch request.
 */
package com.landedor.app.ui

import android.net.ConnectivityManager
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import landedor.com.R
import org.robolectric.Shadows.shadowOf
import app.terms.ui.LoggedOutFlowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** START-01/02/05/06: the launcher, the launch screen's session check, the onboarding it leads to, the offline banner. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    @Test
    fun withoutASessionTheStartEndsOnTheOnboardingPages() {
        host.launch()
        // Without a stored session, the logged-out flow is the activity's only top-level fragment.
        assertTrue(host.activity.supportFragmentManager.fragments.single() is LoggedOutFlowFragment)
        val pages = host.view("vp_share_onboarding") as ViewPager2
        assertTrue(pages.adapter!!.itemCount > 1)
        assertTrue(host.screen(), host.texts().containsAll(listOf("Sign up", "Log in")))
    }

    @Test
    fun theOfflineBannerFollowsTheConnection() {
        host.launch()
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        val banner = host.activity.findViewById<View>(R.id.fl_no_connection)
        assertEquals(View.GONE, banner.visibility)
        // Every registered network callback is told the network is lost. The banner must then
        // show, and it must hide again after onAvailable.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        host.settle()
        assertEquals(View.VISIBLE, banner.visibility)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        host.settle()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun theLaunchScreenRetriesOnceTheBackendIsReachable() {
        server.createUser("Dee", "dee@mail.example", "secret1", true)
        host.signIn("dee@mail.example", "secret1")
        // A session is stored, but the backend refuses calls, so the launch screen cannot finish
        // its session check.
        server.setReachable(false)
        host.launch()
        // host.view throws when no visible view has the id, so this line asserts that the refresh
        // button is shown.
        host.view("btn_refresh")
        server.setReachable(true)
        host.click("btn_refresh")
        // After the refresh, the params request must reach the server and the launch screen must
        // be gone.
        assertTrue(server.receivedOperations().toString(), "user:userGetParams" in server.receivedOperations())
        assertEquals(emptyList<Any>(), host.activity.supportFragmentManager.fragments.filterIsInstance<app.launch2.LaunchFragment>())
    }
}
