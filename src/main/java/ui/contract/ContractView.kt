package ui.contract

import app.drarinor.DrarinorFragment
import di.Component2

/**
 * Component2 contract; each view event carries a DrarinorFragment.
 */
interface ContractView : Component2 {
    fun onViewEvent(fragment: DrarinorFragment)
}
