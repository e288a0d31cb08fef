package app.base

import androidx.fragment.app.Fragment

/**
 * Goes back as the system back key does: the activity hands it to the current screen.
 */
fun Fragment.navigateBack() {
    activity?.onBackPressed()
}
