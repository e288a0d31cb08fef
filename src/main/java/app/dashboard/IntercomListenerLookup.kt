/*
 * Finds the OpenIntercomListener for a fragment by walking up its parent fragments and then
 * falling back to the hosting activity. It throws if none of them implements the listener.
 */
package app.dashboard

import androidx.fragment.app.Fragment
import com.landedor.global.listeners.OpenIntercomListener

object IntercomListenerLookup : (Fragment) -> OpenIntercomListener {
  override fun invoke(fragment: Fragment): OpenIntercomListener {
    var parent: Fragment? = fragment.parentFragment
    while (parent !is OpenIntercomListener) {
      parent = parent?.parentFragment
      if (parent?.parentFragment == null) break
    }
    if (parent is OpenIntercomListener) return parent
    if (fragment.activity !is OpenIntercomListener) {
      throw IllegalStateException("Can't find suitable ${OpenIntercomListener::class.java.simpleName} for $fragment")
    }
    return fragment.activity as OpenIntercomListener
  }
}
