/*
 * Collects item decorations on an AdapterConfig so that RecyclerViewSetup.setup can add them to
 * the view later.
 */
package recycler

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AdapterConfig

object DividerUtils {

    fun addItemDecoration(config: AdapterConfig, decoration: RecyclerView.ItemDecoration) {
        config.items += decoration
    }

    fun addBitmapDivider(config: AdapterConfig, size: Int, orientation: Int) {
        val spacingItemDecoration1 = DividerItemDecoration(config.context, orientation)
        val width = size
        val height = size
        // A fresh ARGB_8888 bitmap is fully transparent, so the divider draws blank spacing; a
        // size of zero or less makes createBitmap throw.
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        spacingItemDecoration1.setDrawable(
            BitmapDrawable(config.context.resources, createBitmap)
        )
        addItemDecoration(config, spacingItemDecoration1)
    }

}

/**
 * Receiver-style shortcut for use inside a setup block.
 */
fun AdapterConfig.addItemDecoration(decoration: RecyclerView.ItemDecoration) = DividerUtils.addItemDecoration(this, decoration)

fun AdapterConfig.addBitmapDivider(size: Int, orientation: Int) = DividerUtils.addBitmapDivider(this, size, orientation)
