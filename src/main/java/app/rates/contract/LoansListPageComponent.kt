package app.rates.contract

import di.Component2
import loans.list.page.LoansListPageFragment

/**
 * Scoped component of one loans list page.
 */
internal interface LoansListPageComponent : Component2 {
    fun inject(fragment: LoansListPageFragment)
}
