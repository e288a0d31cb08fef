package app.notifications

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.navigateBack
import app.fragment.click.ClickHandler
import landedor.com.R

/**
 * The app's notification settings, shown by settings.NotificationActivity. Its button is the
 * merged click dispatcher ClickHandler's kind 15, which opens the system's notification settings
 * of the app.
 */
class NotificationSettingsFragment : Fragment(R.layout.fragment_notification_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { navigateBack() }
        view.findViewById<View>(R.id.btn_system_settings).setOnClickListener(ClickHandler(this, 15))
    }
}
