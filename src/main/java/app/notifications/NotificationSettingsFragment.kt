package app.notifications

import androidx.fragment.app.Fragment

/**
 * The app's notification settings. Its only trace is the merged click dispatcher
 * app/fragment/click/ClickHandler's kind 15, which opens the system's notification settings of the
 * app from it; nothing in the app opens this screen.
 */
class NotificationSettingsFragment : Fragment()
