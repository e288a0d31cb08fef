package com.landedor.global.listeners

/**
 * A tab's root screen is told when its bottom tab is selected again.
 */
interface TabReselectListener {
    fun onTabReselected()
}
