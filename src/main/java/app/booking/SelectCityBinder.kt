/*
 * Builds the city selection screen's view binding by looking up five child views by id inside the
 * given root view. Each lookup is nested inside the previous one, so the first view that cannot be
 * found ends the search and its id is recorded. After the nesting, a NullPointerException is
 * thrown that names that id's resource. Only when all five views exist is the root cast to
 * LinearLayout and the binding returned.
 */
package app.booking

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import screens.FragmentSelectCityBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

object SelectCityBinder {

    fun bind(view: View): FragmentSelectCityBinding {
        // The zero start value never reaches the throw, because every failing branch overwrites it
        // with the id that was not found.
        var missingId = 0
        val et_city: EditText? = ViewBindings.findChildViewById(view, R.id.et_city)
        if (et_city != null) {
            val progress: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progress)
            if (progress != null) {
                val rv_cities: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_cities)
                if (rv_cities != null) {
                    val toolbar: MaterialToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                    if (toolbar != null) {
                        val tv_empty: TextView? = ViewBindings.findChildViewById(view, R.id.tv_empty)
                        if (tv_empty != null) {
                            // The cast fails with ClassCastException if the root is not a
                            // LinearLayout, even when all five children are present.
                            return FragmentSelectCityBinding(
                                view as LinearLayout, et_city, progress, rv_cities,
                                toolbar, tv_empty
                            )
                        } else {
                            missingId = R.id.tv_empty
                        }
                    } else {
                        missingId = R.id.toolbar
                    }
                } else {
                    missingId = R.id.rv_cities
                }
            } else {
                missingId = R.id.progress
            }
        } else {
            missingId = R.id.et_city
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }
}
