/*
 * Injection contract whose single method fills a ConfirmLoanFragment's dependencies.
 */
package loan.confirm

import di.Component2

interface ConfirmLoanComponent : Component2 {
    fun inject(view: ConfirmLoanFragment)
}
