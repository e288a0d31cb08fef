/*
 * Inflates the card list row and builds an ItemCardBinding from its LinearLayout root, its image
 * view and its title text. If either child cannot be found, it throws a NullPointerException that
 * names the missing child's resource id.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ItemCardBinding
import androidx.viewbinding.ViewBindings
import landedor.com.R

object CardListViewHolderFactory : (LayoutInflater, ViewGroup) -> ItemCardBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup): ItemCardBinding {
        val view = inflater.inflate(R.layout.item_card_list, viewGroup, false)

        // i holds the id currently being looked up, so the exception names the view that was
        // absent. It moves on to the title id only after the image has been found.
        var i = R.id.iv_image

        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image)
        if (ivImage != null) {
            i = R.id.tv_title

            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (tvTitle != null) {
                return ItemCardBinding(view as LinearLayout, ivImage, tvTitle)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
    }
}
