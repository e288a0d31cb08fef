/*
 * Returns a LayoutInflater for the context of the parent, which must be a ViewGroup.
 */
package app.list.bind

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromParentAlt : (Any?) -> LayoutInflater {
  override fun invoke(parent: Any?): LayoutInflater {
    return LayoutInflater.from((parent as ViewGroup).context)
  }
}
