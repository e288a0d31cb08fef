/*
 * Requires hosts of the help-and-support scope to supply its presenter through getPreferences.
 */
package app.helpsupport

import app.view2.ScreenView as HelpAndSupportPresenter
import di.Component

interface HelpAndSupportParent : Component
{
    fun getPreferences(): HelpAndSupportPresenter
}
