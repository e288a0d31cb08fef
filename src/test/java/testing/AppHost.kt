package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import app.storage.SessionStore
import com.landedor.app.App
import com.landedor.app.ui.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The host's part of a run: the app pointed at the backend stand-in, AppActivity launched, the main
 * looper served while network calls finish on their threads, and the shown views read back.
 */
class AppHost(val server: BackendServer) {

    val app: App = RuntimeEnvironment.getApplication() as App
    lateinit var activity: AppActivity
    lateinit var controller: ActivityController<AppActivity>

    init {
        FakeAndroidKeyStore.install()
        SessionStore(app).appDataPrefs.edit().putString("network_url", server.url()).commit()
    }

    /** Logs in through the app's own auth service, as the login screen does. */
    fun signIn(email: String, password: String) = onBackground {
        app.appDependencies.authService.signIn(email, password)
    }

    /** The activities a test started itself (the SDK's screens): ended with the test, so no timer or reply of theirs reaches the next. */
    private val started = mutableListOf<ActivityController<*>>()

    fun <T : android.app.Activity> start(type: Class<T>, intent: android.content.Intent?): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started += it }

    fun end() = started.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }

    fun launch(): AppHost {
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        activity = controller.get()
        settle()
        return this
    }

    /**
     * Serves the main looper, moving the app's clock on with real time, until the screens stop
     * changing (network replies arrive meanwhile).
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Settles until the condition holds (a slow reply on a busy machine), at most ten seconds. */
    fun settleUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) settle(100)
        return condition()
    }

    fun view(id: String): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return roots().flatMap { visible(it) }.lastOrNull { it.id == res }
            ?: throw AssertionError("no visible #$id on\n${screen()}")
    }

    fun click(id: String, millis: Long = 1500) {
        view(id).performClick()
        settle(millis)
    }

    fun type(id: String, text: String) {
        (view(id) as TextView).text = text
        settle(300)
    }

    /** The fragments shown, innermost last, across child fragment managers. */
    fun fragments(): List<androidx.fragment.app.Fragment> {
        fun walk(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.filter { it.isAdded }.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk(activity.supportFragmentManager)
    }

    /** The activity's window, then the windows of the dialogs shown over it. */
    private fun roots(): List<View> = listOf(activity.window.decorView) +
        fragments().filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun texts(): List<String> = roots().flatMap { visible(it) }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps the navigation arrow of the toolbar inside [fragment]'s view. */
    fun toolbarBack(fragment: androidx.fragment.app.Fragment) {
        val bar = fragment.requireView().findViewById<androidx.appcompat.widget.Toolbar>(landedor.com.R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        settle()
    }

    /** Every text inside one view (a list, a row), shown or not. */
    fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** One line per visible view: class, #id and text. */
    fun screen(): String = roots().flatMap { visible(it) }.joinToString("\n") { v ->
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }
        listOfNotNull(v.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" ")
    }

    private fun visible(root: View): List<View> =
        if (root.visibility != View.VISIBLE) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())
}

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
