/*
 * Inflates an ItemViewHolder from an inflater and a parent ViewGroup, passing false so the parent
 * does not attach the row.
 */
package app.list.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemViewHolder

object ItemViewCreatorAlt : (Any?, Any?) -> ItemViewHolder {
  override fun invoke(inflater: Any?, parent: Any?): ItemViewHolder {
    return ItemViewHolder.inflate(inflater as LayoutInflater, parent as ViewGroup, false)
  }
}
