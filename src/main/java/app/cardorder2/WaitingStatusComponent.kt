/*
 * Injector interface that fills WaitingOrderStatusFragment's fields as a feature component.
 */
package app.cardorder2

import di.Component2 as FeatureComponent

internal interface WaitingStatusComponent : FeatureComponent {

    fun inject(fragment: WaitingOrderStatusFragment)
}
