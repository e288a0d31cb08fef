/*
 * Component contract for attaching this block to a DepositBlockFragment.
 */
package deposits

import di.Component2

interface DepositsBlockFeatureApi : Component2 {
    fun attach(fragment: DepositBlockFragment)
}
