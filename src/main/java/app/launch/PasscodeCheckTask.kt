package app.launch

import androidx.lifecycle.lifecycleScope
import app.common.ui.FormMode
import com.landedor.app.ui.AppActivity
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs on the Timer's background thread, so UI work is handed to the main thread below.
 */
internal class PasscodeCheckTask(private val activity: AppActivity) : TimerTask() {
    override fun run() {
        // show the passcode check once a profile is loaded and no passcode screen is shown yet
        if (activity.viewModel.activeProfile != null &&
            activity.supportFragmentManager.findFragmentByTag(activity.passcodeNavigator.loadFilter(FormMode.CREATE).screenKey) == null &&
            activity.supportFragmentManager.findFragmentByTag("tag_check_passcode") == null
        ) {
            // Set before the screen is posted, so the flag is already raised while the launch
            // waits on the main thread.
            activity.waitingForPasscode = true

            // Fragment transactions must run on the main thread, not the timer thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    activity.passcodeNavigator.showToolbar(
                        false,
                        0,
                        fragment = activity.supportFragmentManager
                    )
                } catch (e: Throwable) {
                    // failures while opening the passcode screen are ignored
                }
            }
        }
    }
}
