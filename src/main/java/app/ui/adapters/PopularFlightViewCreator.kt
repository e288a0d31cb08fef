/*
 * Inflates the popular flight card and builds a PopularFlightCardBinding. Ten children are checked
 * in a fixed order, and any null lookup ends the chain. missingId is set just before each lookup,
 * so the thrown error names the first absent view. Three of the checked views, fl_upper_part,
 * ll_jet_info and view_dashes, must exist but are not passed to the binding. The binding takes the
 * root plus the other seven views.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PopularFlightCardBinding
import com.google.android.material.imageview.ShapeableImageView
import landedor.com.R

object PopularFlightViewCreator : (LayoutInflater, ViewGroup?) -> PopularFlightCardBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PopularFlightCardBinding {
        // attachToRoot is false, so the RecyclerView attaches the card itself rather than the
        // inflater.
        val rootView = inflater.inflate(R.layout.item_popular_flights, parent, false)
        var missingId = R.id.fl_upper_part
        // Only presence is tested here and the container is not kept. Its absence still aborts the
        // chain, with missingId equal to R.id.fl_upper_part.
        if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.fl_upper_part) != null) {
            missingId = R.id.iv_jet
            val ivJet = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_jet)
            if (ivJet != null) {
                missingId = R.id.ll_jet_info
                // The jet info container also gets a presence-only test. If it is missing after
                // iv_jet was found, the error names ll_jet_info.
                if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_jet_info) != null) {
                    missingId = R.id.tv_flight_time
                    val tvFlightTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_flight_time)
                    if (tvFlightTime != null) {
                        missingId = R.id.tv_from_city_country
                        val tvFromCityCountry = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_from_city_country)
                        if (tvFromCityCountry != null) {
                            missingId = R.id.tv_jet_name
                            val tvJetName = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_jet_name)
                            if (tvJetName != null) {
                                missingId = R.id.tv_price
                                val tvPrice = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_price)
                                if (tvPrice != null) {
                                    missingId = R.id.tv_seats_count
                                    val tvSeatsCount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_seats_count)
                                    if (tvSeatsCount != null) {
                                        missingId = R.id.tv_to_city_country
                                        val tvToCityCountry =
                                            ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_to_city_country)
                                        if (tvToCityCountry != null) {
                                            missingId = R.id.view_dashes
                                            // The final check requires the dashes view to exist,
                                            // even though the dashes view is not passed to the
                                            // binding.
                                            if (ViewBindings.findChildViewById<View>(rootView, R.id.view_dashes) != null) {
                                                // The root cast throws ClassCastException unless
                                                // item_popular_flights is rooted in a
                                                // ConstraintLayout.
                                                return PopularFlightCardBinding(
                                                    rootView as ConstraintLayout,
                                                    ivJet,
                                                    tvFlightTime,
                                                    tvFromCityCountry,
                                                    tvJetName,
                                                    tvPrice,
                                                    tvSeatsCount,
                                                    tvToCityCountry,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution falls through to here only when a lookup returned null. For example, if every
        // view is present except tv_price, missingId is R.id.tv_price and the message names it.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
