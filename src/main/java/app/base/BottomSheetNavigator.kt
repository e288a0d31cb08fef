/*
 * Extends the Cicerone app navigator, which works in R.id.container. Forward commands for ui.sheet
 * Screen instances show a bottom sheet dialog instead of running a fragment transaction. Every
 * other command keeps the base behavior.
 */
package app.base

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.sheet.Screen
import landedor.com.R

open class BottomSheetNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager
) : AppNavigator(activity, R.id.container, fragmentManager) {

    // Bottom sheet screens are shown as dialogs instead of being placed in the container
    final override fun forward(command: Forward) = when (val data = command.screen) {
        is Screen -> (data.createFragment(fragmentFactory) as BottomSheetDialogFragment).show(fragmentManager, command.screen.screenKey)
        else -> super.forward(command)
    }

    /**
     * Rethrows the exception unchanged, so a failing command surfaces to whoever applied it.
     */
    final override fun errorOnApplyCommand(command: Command, e: RuntimeException) = throw e
}
