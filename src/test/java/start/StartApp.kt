package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/**
 * The start command (README): runs the app in Robolectric against the backend stand-in and prints
 * each screen. Optional: -Dstart.user=email:password (a verified user, logged in before the start),
 * -Dstart.clicks=id,id,... (views clicked in turn, each followed by the screen it leads to).
 * Left out of `mvn test`; run with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val server = BackendServer.start()
        try {
            val host = AppHost(server)
            System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.split(":", limit = 2)?.let { (email, password) ->
                server.createUser("User", email, password, true)
                host.signIn(email, password)
            }
            println("== start\n" + host.launch().screen())
            System.getProperty("start.clicks")?.split(",")?.filter { it.isNotBlank() }?.forEach { id ->
                host.click(id.trim())
                println("== after #$id\n" + host.screen())
            }
        } finally {
            server.stop()
        }
    }
}
