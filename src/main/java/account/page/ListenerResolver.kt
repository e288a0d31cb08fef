/*
 * Finds the AccountPageListener: first the nearest ancestor fragment implementing it, then the
 * host activity. If neither does, it throws IllegalStateException naming the fragment.
 */
package account.page

import androidx.fragment.app.Fragment

object ListenerResolver : (Fragment) -> AccountPageListener {

    override fun invoke(fragment: Fragment): AccountPageListener = generateSequence(fragment.parentFragment) { it.parentFragment }
        .firstOrNull { it is AccountPageListener }
        ?.let { it as AccountPageListener }
        ?: fragment.activity as? AccountPageListener
        ?: error("Can't find suitable ${AccountPageListener::class.java.simpleName} for $fragment")
}
