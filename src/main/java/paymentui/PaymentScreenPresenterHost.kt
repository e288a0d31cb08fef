/*
 * Component2 contract whose attachListener receives a ProfileChangeFragment.
 */
package paymentui

import profile.change.ProfileChangeFragment
import di.Component2

interface PaymentScreenPresenterHost : Component2 {

    fun attachListener(context: ProfileChangeFragment)
}
