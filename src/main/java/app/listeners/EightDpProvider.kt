/*
 * Converts eight units with dpToPx and truncates the result to Int on every call.
 */
package app.listeners

import app.ui.dpToPx

internal val EightDpProvider: () -> Int = {
    dpToPx(8).toInt()
}
