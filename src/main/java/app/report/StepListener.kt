package app.report

import app.launch2.LaunchFragment
import di.Component2

/**
 * The launch screen's scoped component: onResult injects the fragment.
 */
interface StepListener : Component2 {
    fun onResult(launchfragment: LaunchFragment)
}
