package app.ui.systembar

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import colors.AmountKey
import colors.ColorUtils
import views.InsetsController
import views.ViewSupport

/**
 * A class which controls the status bar color of the window hosting [view] and the
 * appearance of the status bar's icons.
 */
@Suppress("DEPRECATION")
internal class StatusBarController(
    private val view: View
) {

    /**
     * Walks base contexts until an Activity is found; null when the view is not hosted by one.
     */
    private val window: Window? = run {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return@run context.window
            context = context.baseContext
        }
        null
    }
    /**
     * Before API 30 the controller is built from the activity window; null when no window is
     * found.
     */
    private val insetsController: InsetsController? = if (Build.VERSION.SDK_INT < 30) {
        // < Android R: build the controller from the hosting activity's window
        var controller: InsetsController? = null
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                val activityWindow = context.window
                if (activityWindow != null) {
                    controller = InsetsController(activityWindow, view)
                }
                break
            }
            context = context.baseContext
        }
        controller
    } else {
        // >= Android R
        ViewSupport.Api30.getInsetsController(view)
    }

    /**
     * The packed Long color is converted with ColorUtils.toArgb, and nothing is set when there is
     * no activity window.
     */
    fun applyStatusBarColor(
        color: Long,
        isLightBackground: Boolean,
        scrimMapper: (AmountKey) -> AmountKey
    ) {
        // Try to adjust the color of the status bar's icons to make them readable on light backgrounds.
        insetsController?.impl?.setLightStatusBars(isLightBackground)

        // If the icons could not be adjusted, map the color so they stay readable.
        window?.statusBarColor = ColorUtils.toArgb(
            if (isLightBackground && insetsController?.impl?.isLightStatusBars() != true) {
                // Only a light background whose light-icon request did not take effect gets the
                // mapped color.
                scrimMapper(AmountKey(color)).value
            } else {
                color
            }
        )
    }
}
