/*
 * An animatable height property for views: get reads the laid-out height, and set writes
 * layoutParams.height and requests a new layout.
 */
package app.ui

import android.util.Property
import android.view.View
import android.view.ViewGroup

class HeightProperty : Property<View, Int>(Int::class.java, "height") {
    override fun get(view: View): Int = view.height

    override fun set(view: View, integer: Int) {
        val params = view.layoutParams as ViewGroup.LayoutParams
        params.height = integer
        view.layoutParams = params
        view.requestLayout()
    }
}
