/*
 * Extends Component2 with one onResult method that takes a DepositDetailFragment.
 */
package app.injection

import di.Component2
import withdraw.DepositDetailFragment

interface DocumentCallback : Component2 {
    fun onResult(depositDetailFragment: DepositDetailFragment)
}
