/*
 * Turns a refresh from the error view into a Clear action on the fragment's store, whatever view
 * fired it.
 */
package app.category

import android.view.View

internal class RefreshListener(private val fragment: DetailCategoryFragment) : Function1<View, Unit> {
  override fun invoke(view: View) {
    fragment.store.accept(CategoryFeature.Action.Clear)
  }
}
