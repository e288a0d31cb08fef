/*
 * Declares a component that takes CardLimitFragment values through handleEvent.
 */
package app.cardlimit

import di.Component2

interface EditCardLimitEvents : Component2 {
    fun handleEvent(event: CardLimitFragment)
}
