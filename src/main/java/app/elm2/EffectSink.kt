/*
 * Component2 that accepts a DepositsListPageFragment through acceptEffect.
 */
package app.elm2

import app.deposits.list2.DepositsListPageFragment
import di.Component2

interface EffectSink: Component2 {
    fun acceptEffect(listEffect: DepositsListPageFragment)
}
