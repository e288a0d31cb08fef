/*
 * Pages a list of images, creating a j_2 page per holder with the enabled flag and a
 * ScaleDragListener attached. bindPage records the position on the holder and loads that item
 * through SvgImageLoader with the shared size, circle and crop options.
 */
package ui.drag

import android.content.Context
import android.view.View
import app.history.callbacks.ImageOptions
import app.svg.SvgImageLoader
import i7.j_2
import ui.pager.StatefulPagerAdapter

class DragItemAdapter<T>(
    private val context: Context,
    private var items: List<T>,
    private val config : ImageOptions,
    private val enabled: Boolean,
) : StatefulPagerAdapter() {

    private val holders = arrayListOf<DragItemHolder>()

    override fun bindPage(holder: PageHolder, position: Int) {
        // Holds only because createPageHolder always returns DragItemHolder.
        holder as DragItemHolder

        holder.position = position
        holder.dragView.apply {
            val item = items[position]
            // Items are cast to String, so any other element type throws ClassCastException on
            // bind.
            SvgImageLoader.loadImage(this, item as String, config.width, config.height, config.isCircle, config.cropCenter)
        }
    }

    override fun createPageHolder(): PageHolder {
        return DragItemHolder(j_2(context).apply {
            isEnabled = this@DragItemAdapter.enabled
            setOnViewDragListener(ScaleDragListener(this))
        }).also { holders.add(it) }
    }

    override fun pageCount(): Int = items.size

    inner class DragItemHolder(view: View) : PageHolder(view) {
        val dragView: j_2 = view as j_2
    }
}
