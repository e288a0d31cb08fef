/*
 * Component2 contract whose setListener receives a ReviewFragment.
 */
package telsator

import review.ReviewFragment
import di.Component2

interface PaymentNavigationHandler : Component2 {

    fun setListener(context: ReviewFragment)
}
