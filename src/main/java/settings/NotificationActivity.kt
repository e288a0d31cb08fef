package settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.notifications.NotificationSettingsFragment

/**
 * The settings' notifications button starts this activity; it shows the app's notification
 * settings, NotificationSettingsFragment.
 */
class NotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NotificationSettingsFragment())
                .commit()
        }
    }
}
