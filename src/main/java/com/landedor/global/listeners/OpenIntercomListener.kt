package com.landedor.global.listeners

/**
 * Implemented by the host (a parent fragment or the activity) that opens the support chat.
 */
interface OpenIntercomListener {
    fun openIntercom()
}
