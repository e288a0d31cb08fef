/*
 * Inflates the jet rental city row and builds a TelbeRelCityBinding from its city and country
 * texts. If either is missing, it throws a NullPointerException naming the first one absent.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.TelbeRelCityBinding
import androidx.viewbinding.ViewBindings

object TelbeRelCityBinder : (LayoutInflater, ViewGroup) -> TelbeRelCityBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): TelbeRelCityBinding {
        val view = p1.inflate(landedor.com.R.layout.item_jet_rental_city, p2, false)
        // Remembers which required child was not found
        var missingId = landedor.com.R.id.tv_city
        // City is checked before country. missingId is advanced before each lookup, so it names
        // the one that failed.
        val cityText = ViewBindings.findChildViewById<TextView>(view, landedor.com.R.id.tv_city) as TextView?
        if (cityText != null) {
            missingId = landedor.com.R.id.tv_country
            val countryText = ViewBindings.findChildViewById<TextView>(view, landedor.com.R.id.tv_country) as TextView?
            if (countryText != null) {
                // The root must be a LinearLayout or this cast throws.
                return TelbeRelCityBinding(view as LinearLayout, cityText, countryText)
            }
        }
        // For example, if only tv_country is missing, missingId was already moved to it, so its
        // resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
