/*
 * Finds the OpenIntercomListener for a fragment. It uses the nearest listener among its parent
 * fragments, then its activity, and throws IllegalStateException if neither is one.
 */
package app.main

import androidx.fragment.app.Fragment
import com.landedor.global.listeners.OpenIntercomListener

internal object IntercomListenerFinder : (Fragment) -> OpenIntercomListener {

    override fun invoke(target: Fragment): OpenIntercomListener {
        var parent = target.parentFragment
        // Walk up the parent fragments until a listener or the topmost fragment is reached
        while (parent !is OpenIntercomListener) {
            parent = parent?.parentFragment
            // Stops once the fragment just reached is topmost, which the check below still tests.
            // A fragment with no parent stops here at once with null.
            if (parent?.parentFragment == null) {
                break
            }
        }
        if (parent is OpenIntercomListener) {
            return parent
        }
        if (target.activity !is OpenIntercomListener) {
            throw IllegalStateException("Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $target")
        }
        return target.activity as OpenIntercomListener
    }
}
