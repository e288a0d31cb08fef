package app.jets

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** JET-01..07: business jet rental from Services, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JetJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> shown() = host.fragments().any { it is T && it.isAdded }

    /** Clicks the shown view whose text is [text] (or its nearest clickable parent). */
    private fun tap(text: String) {
        val root = host.activity.window.decorView
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(root) ?: error("No \"$text\" in\n" + host.screen())
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        host.settle()
    }

    private fun openJetRental() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.launch().click("menu_services")
        tap("Business jet rental")
    }

    @Test
    fun searchScreenOpensWithPopularFlights() {
        openJetRental()
        host.click("tv_departure_city")
        host.type("et_city", "Lon")
        host.settle()
        println(host.screen())
        tap("London")
        host.click("tv_arrival_city")
        host.type("et_city", "Gen")
        host.settle()
        tap("Geneva")
        println(host.screen())
        host.click("btn_next")
        println(host.fragments())
        println(host.screen())
    }
}
