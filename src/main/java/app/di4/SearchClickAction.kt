/*
 * Click handler that sends SetFiltersError to the jets store, whichever view was clicked.
 */
package app.di4

import android.view.View

class SearchClickAction(private val fragment: JetsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.store.accept(JetsFeature.Action.SetFiltersError)
    }
}
