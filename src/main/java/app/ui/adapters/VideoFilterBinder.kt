/*
 * Inflates item_video_filter without attaching it to parent, finds its filter_title TextView and
 * pairs it with the root FrameLayout. A missing child throws NullPointerException naming the
 * resource id. A root that is not a FrameLayout fails the cast.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.FrameTextBinding
import landedor.com.R

object VideoFilterBinder : Function2<LayoutInflater, ViewGroup, FrameTextBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): FrameTextBinding {
        val view = inflater.inflate(R.layout.item_video_filter, parent, false)
        val textView =
            ViewBindings.findChildViewById<TextView>(view, R.id.filter_title)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.filter_title),
                )
        return FrameTextBinding(view as FrameLayout, textView)
    }
}
