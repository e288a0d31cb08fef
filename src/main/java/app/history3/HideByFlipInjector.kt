/*
 * Declares the entry point that injects a HistoryBlockFragment's dependencies.
 */
package app.history3

import di.Component2

interface HideByFlipInjector : Component2 {
    fun inject(fragment: HistoryBlockFragment)
}
