/*
 * Declares the component that can inject dependencies into LoanScheduleFragment.
 */
package app.settings3

import di.Component2 as FeatureComponent

internal interface LoanScheduleComponent : FeatureComponent {

    fun inject(fragment: LoanScheduleFragment)
}
