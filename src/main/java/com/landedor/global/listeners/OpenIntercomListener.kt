package com.landedor.global.listeners

/**
 * Opens the support chat. Screens find it on a parent fragment or on the activity; start() opens
 * the chat for a user who is not logged in, openIntercom() the logged-in user's conversations.
 */
interface OpenIntercomListener {
    fun start()
    fun openIntercom()
}
