/*
 * Passes true to setAllowParentInterceptOnEdge only while getScale() returns exactly 1.
 */
package ui.drag

import i7.h_2
import i7.j_2

class ScaleDragListener(private val view: j_2): h_2 {

    override fun a() {
        view.setAllowParentInterceptOnEdge(view.getScale() == 1F)
    }
}
