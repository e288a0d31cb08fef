/*
 * Finds the OpenIntercomListener a login fragment uses for help: the nearest ancestor fragment
 * that implements it, otherwise the hosting activity.
 */
package app.login

import androidx.fragment.app.Fragment
import com.landedor.global.listeners.OpenIntercomListener

internal val ExpressionChunkFinder: (Fragment) -> OpenIntercomListener =
    FunctionCall@ { fragment: Fragment ->
        // Walks up the parent fragments until one implements OpenIntercomListener
        var parentFragment = fragment.parentFragment
        while (parentFragment !is OpenIntercomListener) {
            parentFragment = parentFragment?.parentFragment
            // The loop breaks once the ancestor just reached has no parent, and the check below
            // still tests that topmost fragment, so every ancestor is examined. If no fragment or
            // activity qualifies, IllegalStateException names the fragment.
            if (parentFragment?.parentFragment == null) break
        }
        if (parentFragment is OpenIntercomListener) return@FunctionCall parentFragment
        if (fragment.activity !is OpenIntercomListener) {
            throw IllegalStateException(
                "Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment"
            )
        }
        return@FunctionCall fragment.activity as OpenIntercomListener
    }
