/*
 * Component2 contract whose showDetails method receives a LoansBlockFragment instance.
 */
package app.details

import di.Component2

interface DetailsComponent: Component2 {
  fun showDetails(block: LoansBlockFragment)
}
