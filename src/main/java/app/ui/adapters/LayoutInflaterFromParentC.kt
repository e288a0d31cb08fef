/*
 * Returns a LayoutInflater taken from the given parent ViewGroup's context.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterFromParentC : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return LayoutInflater.from((p1 as ViewGroup).context)
    }
}
