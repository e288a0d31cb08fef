package app.screen

import di.Component2

/**
 * Extends Component2 with one attach method taking a TelbeRelFragment.
 */
internal interface ScreenListener : Component2 {
    fun attach(listener: TelbeRelFragment)
}
