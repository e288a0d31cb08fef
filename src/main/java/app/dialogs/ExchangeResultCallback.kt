/*
 * Component2 callback invoked with the CheckPasscodeFragment that produced a result.
 */
package app.dialogs

import di.Component2

interface ExchangeResultCallback : Component2 {
    fun onResult(fragment: CheckPasscodeFragment)
}
