/*
 * Runs a second set of deferred actions keyed by an integer: run() casts target to the type its
 * kind expects and calls into it. Kinds 0 to 12 each map to one type, and every other value goes
 * to the final soft-keyboard branch. Kind 7 goes through decrementCount, a countdown guarded by
 * the latch's own lock, and kind 9 reads a stored flag and the app's manifest metadata before
 * starting notification setup. A target whose type does not match its kind throws
 * ClassCastException at the cast.
 */
package app.dispatch

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.SafeCloseImageReaderProxy as z0_2
import com.google.firebase.messaging.FirebaseMessaging
import app.result.CountLatch
import app.ui2.NfcVerificationController
import app.ui.exchange.ChangeTracker
import app.ui.exchange.ResponseHolder
import app.ui.exchange.ResponseHolderAlias
import app.allavo.read.MrtdReadFragment
import account.page.AccountPageFragment
import account.page.AccountPageListener
import account.page.ListenerResolver
import app.ui.ProximitySensorListener
import com.google.android.exoplayer2.ui.PlayerControlView as ControlsView
import com.google.firebase.messaging.FirebaseMessaging.ProxyNotificationInitializer as v_2
import com.google.android.gms.tasks.TaskCompletionSource as j_2
import com.google.android.gms.tasks.Tasks as l_2
import task.PendingAction
import androidx.core.util.Preconditions.checkState as requireStateWithMessage
import java.util.Arrays
import java.util.Collections

/**
 * Runs one of several small actions on [target], selected by [kind].
 */
class DispatchTask(val target: Any, val kind: Int) : Runnable {
    /**
     * Decrements latch.count under latch.lock unless the latch is closed. Reaching exactly 0 calls
     * release, while going below 0 stores an IllegalStateException in latch.error instead.
     * Example: a count of 1 releases on the first call, and a second call takes it to -1 and
     * records the error. The inner lock on the same monitor re-enters, because JVM monitors are
     * reentrant.
     */
    private fun decrementCount() {
        val latch = target as CountLatch

        synchronized(latch.lock) {
            if (!latch.closed) {
                val remaining = --latch.count
                if (remaining <= 0) {
                    if (remaining < 0) {
                        val error = IllegalStateException()
                        synchronized(latch.lock) {
                            latch.error = error
                        }
                    } else {
                        latch.release()
                    }
                }
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val toggleKey = target as ToggleKey

                toggleKey.toggle()
            }

            1 -> {
                val reopenTask = target as CameraImpl.StateCallback.ReopenTask

                // A cancelled reopen does nothing. Otherwise checkState throws
                // IllegalStateException unless owner.state is 6, so openCamera is only reached
                // from that state.
                if (!reopenTask.cancelled) {
                    requireStateWithMessage(reopenTask.parent.owner.state == 6, null)
                    reopenTask.parent.owner.openCamera()
                }
            }

            2 -> {
                val proxy = target as z0_2

                proxy.safeClose()
            }

            3 -> {
                PendingAction.execute(target as PendingAction)
            }

            4 -> {
                val tracker = target as ChangeTracker

                // Locks are taken tracker first, then observedState. initialized is cleared, every
                // flag is reset to false, and needsSync is set to true.
                synchronized(tracker) {
                    tracker.initialized = false

                    val observedState = tracker.observedState

                    synchronized(observedState) {
                        Arrays.fill(observedState.flags, false)
                        observedState.needsSync = true
                    }
                }
            }

            5 -> {
                val callback = (target as ResponseHolder).callback

                Collections.emptyList<Any>()
                callback.call()
            }

            6 -> {
                (target as ResponseHolderAlias).callback.call()
            }

            7 -> {
                decrementCount()
            }

            8 -> {
                (target as ControlsView).onAttachedToWindow()
            }

            9 -> {
                val messaging = target as FirebaseMessaging

                // The preferences lookup prefers the application context and falls back to
                // messaging.d when that is null.
                val context: Context = messaging.d
                val applicationContext = context.applicationContext

                val sharedPreferences = if (applicationContext != null) applicationContext else context
                // Once the stored proxy_notification_initialized flag is true, this branch does
                // nothing.
                if (!sharedPreferences.getSharedPreferences(
                        "com.google.firebase.messaging", 0
                    ).getBoolean("proxy_notification_initialized", false)
                ) {
                    // delegationEnabled stays true unless the manifest metadata holds the key with
                    // the value false. A missing package manager, application info, metadata
                    // bundle or key, or a NameNotFoundException, all leave it true.
                    var delegationEnabled: Boolean
                    try {
                        val appContext = context.applicationContext
                        val packageManager: PackageManager? = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                appContext.packageName,
                                PackageManager.GET_META_DATA
                            )
                            if (applicationInfo != null) {
                                val bundle: BaseBundle? = applicationInfo.metaData
                                if (bundle != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    // Flag not set in metadata, default to true.
                                    delegationEnabled = true
                                }
                            } else {
                                // appInfo is null, default to true.
                                delegationEnabled = true
                            }
                        } else {
                            // pm is null, default to true.
                            delegationEnabled = true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // If we can't load AppInfo we default to true.
                        delegationEnabled = true
                    }
                    // Below API 29, only a completed task is created and then dropped. On API 29
                    // and above, v_2.a receives the context, the flag and a new
                    // TaskCompletionSource.
                    if (Build.VERSION.SDK_INT < 29) {
                        l_2.forResult(null)
                    } else {
                        v_2.a(
                            context,
                            delegationEnabled,
                            j_2()
                        )
                    }
                }
            }

            10 -> {
                val fragment = target as MrtdReadFragment
                val activity = fragment.activity

                // If the fragment has no activity, or its activity is not an
                // NfcVerificationController, nothing happens.
                val controller = activity as? NfcVerificationController

                controller?.proceed()
            }

            11 -> {
                val fragment = target as AccountPageFragment
                // onRetry runs only while the fragment is visible; otherwise the run does nothing.
                if (fragment.isVisible) {
                    (ListenerResolver(fragment) as AccountPageListener).onRetry()
                }
            }

            12 -> {
                val sensorListener = target as ProximitySensorListener

                // Only isCovered is cleared here; no other method is called.
                sensorListener.isCovered = false
            }

            else -> {
                // Every kind above 12 or below 0 ends here. The soft keyboard is toggled through
                // the View target's input method service, with SHOW_FORCED and no hide flags.
                val systemService = (target as View).context
                    .getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED, 0
                )
            }
        }
    }
}
