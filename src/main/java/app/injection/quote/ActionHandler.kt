package app.injection.quote

import di.Component2

/**
 * Declares dispatch, which receives a MailVerifyFragment instance.
 */
interface ActionHandler : Component2 {
    fun dispatch(screen: MailVerifyFragment)
}
