/*
 * Builds and shows a full-screen, swipeable image gallery in a Dialog. A ViewPager2 adapter makes
 * one ImageView per URL, and the pager sits in a FrameLayout under an optional overlay view. The
 * class itself has no members outside its companion object.
 */
package app.viewer

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.svg.loadWithPlaceholders

/**
 * Helper handed to InfoRepositoryImpl and PurchaseCryptoRepositoryImpl; neither calls a member.
 */
class ViewerUtils {

    companion object {
        /**
         * Full-screen photo viewer: swipes through photoUrls from selectedPosition, with content
         * (e.g. a counter overlay) on top; counter gets each new page index; a tap closes it.
         * hideStatusBar shows it over the status bar; imageMarginPx is the gap between pages.
         */
        @JvmStatic
        fun showImageViewer(
            view: View,
            photoUrls: List<String>,
            content: View? = null,
            counter: ((Any?) -> Unit)? = null,
            selectedPosition: Int = 0,
            @ColorRes backgroundColor: Int = android.R.color.black,
            hideStatusBar: Boolean = true,
            imageMarginPx: Int = 0,
        ): Dialog {
            val theme = if (hideStatusBar) android.R.style.Theme_Black_NoTitleBar_Fullscreen else android.R.style.Theme_Black_NoTitleBar
            val dialog = Dialog(view.context, theme)
            val pager = ViewPager2(view.context)
            // MarginPageTransformer rejects a negative margin, so imageMarginPx must be zero or
            // more.
            pager.setPageTransformer(MarginPageTransformer(imageMarginPx))
            pager.setBackgroundResource(backgroundColor)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = photoUrls.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        // ViewPager2 requires each page to match its own size, and smaller layout
                        // params make it throw.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setOnClickListener { dialog.dismiss() }
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as ImageView).loadWithPlaceholders(photoUrls[position])
                }
            }
            // Jumps without animation before the page callback is registered, so this jump is not
            // passed to counter.
            pager.setCurrentItem(selectedPosition, false)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    counter?.invoke(position)
                }
            })
            val root = FrameLayout(view.context)
            root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Adding content after the pager keeps it above the images; swapping the two addView
            // calls would hide it.
            content?.let { root.addView(it) }
            dialog.setContentView(root)
            dialog.show()
            // The dialog is returned already shown, and the caller may keep it to dismiss the
            // viewer itself.
            return dialog
        }
    }
}
