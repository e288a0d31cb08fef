/*
 * Declares the injector component that fills a WithdrawalSuccessFragment's fields.
 */
package withdrawal.success

import di.Component2 as Component

interface WithdrawalSuccessComponent : Component {

    fun inject(dialog: WithdrawalSuccessFragment)
}
