/*
 * Inflates the selectable row without attaching it to the parent. It then builds a
 * SelectableBinding from the check image and the name text. If either child is missing, it throws
 * a NullPointerException that names the resource.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.SelectableBinding
import ui.util.UiMiscUtils
import landedor.com.R

object SelectableItemInflater : (LayoutInflater, ViewGroup) -> SelectableBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): SelectableBinding {
        val rootView = inflater.inflate(R.layout.item_selectable, parent, false)
        // The nullable cast turns a missing view into null, which reaches the throw. A view of a
        // different type fails with ClassCastException instead.
        val ivSelected = UiMiscUtils.findChildViewById(rootView, R.id.iv_selected) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.iv_selected)
            )

        val tvName = UiMiscUtils.findChildViewById(rootView, R.id.tv_name) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_name)
            )

        // The layout root must be a FrameLayout for this cast to succeed.
        return SelectableBinding(
            rootView as FrameLayout,
            ivSelected,
            tvName
        )
    }
}
