/*
 * Inflates the jet item layout and checks its required children in a fixed order. It returns a
 * JetItemBinding on success, or throws a NullPointerException naming the first absent child.
 * Before each lookup, missingId is set to the ID about to be checked, so at the throw it holds the
 * ID that failed. Four of the checked views only have to exist and are not passed to the binding:
 * the upper frame, the info column, the cabin height title and the dashes view.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.JetItemBinding
import com.google.android.material.imageview.ShapeableImageView
import ui.util.UiMiscUtils

object JetItemBinder : (LayoutInflater, ViewGroup) -> JetItemBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup): JetItemBinding {
        val view = p1.inflate(landedor.com.R.layout.item_jet, p2, false)
        // Remembers which required child was not found
        var missingId = landedor.com.R.id.fl_upper_part
        // The chain checks the upper frame, jet image, info column, cabin height, cabin height
        // title, cost, flight time, jet name, seats count and dashes, in that order. The first
        // null skips every later check.
        if ((UiMiscUtils.findChildViewById(view, landedor.com.R.id.fl_upper_part) as FrameLayout?) != null) {
            missingId = landedor.com.R.id.iv_jet
            val jetImage = UiMiscUtils.findChildViewById(view, landedor.com.R.id.iv_jet) as ShapeableImageView?
            if (jetImage != null) {
                missingId = landedor.com.R.id.ll_jet_info
                if ((UiMiscUtils.findChildViewById(view, landedor.com.R.id.ll_jet_info) as LinearLayout?) != null) {
                    missingId = landedor.com.R.id.tv_cabin_height
                    val cabinHeightText =
                        UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_cabin_height) as TextView?
                    if (cabinHeightText != null) {
                        missingId = landedor.com.R.id.tv_cabin_height_title
                        if ((UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_cabin_height_title) as TextView?) != null) {
                            missingId = landedor.com.R.id.tv_cost
                            val costText = UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_cost) as TextView?
                            if (costText != null) {
                                missingId = landedor.com.R.id.tv_flight_time
                                val flightTimeText =
                                    UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_flight_time) as TextView?
                                if (flightTimeText != null) {
                                    missingId = landedor.com.R.id.tv_jet_name
                                    val jetNameText =
                                        UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_jet_name) as TextView?
                                    if (jetNameText != null) {
                                        // Seats count is the last view handed to the binding; only
                                        // the dashes check remains after it.
                                        missingId = landedor.com.R.id.tv_seats_count
                                        val seatsCountText =
                                            UiMiscUtils.findChildViewById(view, landedor.com.R.id.tv_seats_count) as TextView?
                                        if (seatsCountText != null) {
                                            missingId = landedor.com.R.id.view_dashes
                                            // The dashes view is looked up as a plain View, so any
                                            // view type with this ID passes the check.
                                            if ((UiMiscUtils.findChildViewById(view, landedor.com.R.id.view_dashes) as View?) != null) {
                                                // The root is cast to ConstraintLayout, so any other
                                                // root type fails with a ClassCastException rather
                                                // than the missing-view message.
                                                return JetItemBinding(
                                                    view as ConstraintLayout,
                                                    jetImage,
                                                    cabinHeightText,
                                                    costText,
                                                    flightTimeText,
                                                    jetNameText,
                                                    seatsCountText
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
        // For example, if tv_cost is absent, missingId was set to tv_cost just before that lookup.
        // getResourceName then returns its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
