/*
 * A Component2 with one call that receives a CyneRaHistoryFragment.
 */
package app.di.pages

import cynera.history.CyneRaHistoryFragment
import di.Component2

interface HistoryFlowComponent : Component2 {
    fun onStateChanged(fragment: CyneRaHistoryFragment)

}
