package app.history3

import di.Component

/**
 * Entry point that fills HistoryBlockFragment's injected members.
 */
interface HideByFlipInjector : Component {
    fun inject(fragment: HistoryBlockFragment)
}
