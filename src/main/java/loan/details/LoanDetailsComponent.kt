/*
 * Injects LoanDetailFragment; the fragment casts the registry's component to this type.
 */
package loan.details

import di.Component2

interface LoanDetailsComponent: Component2 {
    fun inject(fragment: LoanDetailFragment)
}
