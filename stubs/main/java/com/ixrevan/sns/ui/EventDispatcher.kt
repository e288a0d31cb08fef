// Stand-in for the identity-verification SDK's event listener type (the SDK is a third-party
// verification service that no package registry serves): the listener the SDK hands its events to.
package ui

import events.SdkEvent

fun interface EventDispatcher {

    fun dispatch(event: SdkEvent)
}
