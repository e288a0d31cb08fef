package app.account

import account.detail.DetailAccountFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** ACC-01..ACC-20: accounts, history, exchange, top-up and vouchers of a logged-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    private fun launchLoggedIn(): AppHost {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        return host.launch()
    }

    private fun clickText(text: String) {
        fun find(v: android.view.View): android.view.View? =
            if (v is android.widget.TextView && v.text.toString() == text && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(host.activity.window.decorView) ?: throw AssertionError("no \"$text\" on\n${host.screen()}")
        while (!view.hasOnClickListeners() && view.parent is android.view.View) view = view.parent as android.view.View
        view.performClick()
        host.settle()
    }

    @Test
    fun homeAccountRowOpensTheAccountDetail() {
        launchLoggedIn()
        clickText("USD account")
        assertTrue(host.settleUntil { host.fragments().any { it is DetailAccountFragment } })
        host.settle(3000)
        println(host.screen())
        println(server.receivedOperations())
        val f = host.fragments().filterIsInstance<DetailAccountFragment>().single()
        println("STATE " + f.store.getState())
    }

    @Test
    fun explore() {
        launchLoggedIn()
        for (action in listOf("action_new_account", "action_replenish", "action_vella_vex")) {
            host.app.cicerone.router.exit()
            host.settle(300)
            host.click("menu_add", 300)
            host.click(action, 3000)
            println("SCREEN $action\n" + host.screen())
        }
        println("OPS " + server.receivedOperations())
    }
}
