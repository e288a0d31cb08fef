/*
 * Component2 contract whose single method injects into an ActivityLogsFragment.
 */
package app.settings

import activitylog.ActivityLogsFragment
import di.Component2

interface WithdrawalComponentHolder : Component2 {
    fun inject(fragment: ActivityLogsFragment)
}
