package app.config

import app.deposit.detail.DepositDetailFragment
import di.Component2

/**
 * The deposit detail pager's component: fills the fragment's feature and navigator.
 */
interface Populator : Component2 {
    fun populate(fragment: DepositDetailFragment)
}
