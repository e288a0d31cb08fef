/*
 * Combines Component2 and FeatureModel, and adds one callback that takes a RepayLoanFragment
 * event.
 */
package app.component2

import app.feature.FeatureModel
import app.filter.RepayLoanFragment
import di.Component2

interface ScreenComponent : Component2, FeatureModel {
    fun onEventReceived(event: RepayLoanFragment)
}
