package app.injection.quote

import di.Component2

/**
 * Declares dispatch, which receives a MailVerifyScreen instance.
 */
interface ActionHandler : Component2 {
    fun dispatch(screen: MailVerifyScreen)
}
