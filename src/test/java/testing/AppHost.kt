package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.storage.SessionStore
import com.landedor.app.App
import com.landedor.app.ui.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The host's part of a run: the app pointed at the backend stand-in, AppActivity launched, the main
 * looper served while network calls finish on their threads, and the shown views read back.
 */
class AppHost(val server: BackendServer) {

    val app: App = RuntimeEnvironment.getApplication() as App
    lateinit var activity: AppActivity

    init {
        FakeAndroidKeyStore.install()
        SessionStore(app).appDataPrefs.edit().putString("network_url", server.url()).commit()
    }

    /** Logs in through the app's own auth service, as the login screen does. */
    fun signIn(email: String, password: String) = onBackground {
        app.appDependencies.authService.signIn(email, password)
    }

    fun launch(): AppHost {
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        settle()
        return this
    }

    /** Serves the main looper until the screens stop changing (network replies arrive meanwhile). */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun view(id: String): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return visible(activity.window.decorView).firstOrNull { it.id == res }
            ?: throw AssertionError("no visible #$id on\n${screen()}")
    }

    fun click(id: String) {
        view(id).performClick()
        settle()
    }

    fun texts(): List<String> = visible(activity.window.decorView).mapNotNull { (it as? TextView)?.text?.toString() }

    /** One line per visible view: class, #id and text. */
    fun screen(): String = visible(activity.window.decorView).joinToString("\n") { v ->
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }
        listOfNotNull(v.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" ")
    }

    private fun visible(root: View): List<View> =
        if (root.visibility != View.VISIBLE) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())

    /** Runs a suspending call off the main thread while the main looper keeps serving callbacks. */
    fun <T> onBackground(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }
}
