/*
 * Acts as a state watcher for TextsFragment. invoke registers showTexts on the texts field of
 * TextsFeature.State. showTexts then fills the llTexts container with one TextView per title, key
 * and value.
 */
package com.landedor.texts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import app.common.ui.StateHolder
import com.landedor.entity.TextItem

/**
 * Renders the loaded texts: each item's title, then its key/value rows. The list is rebuilt only
 * when the texts change.
 */
class ViewStateHandler(
    private val fragment: TextsFragment
) : (StateHolder<TextsFeature.State>.FieldWatcher) -> Unit {

    override fun invoke(watcher: StateHolder<TextsFeature.State>.FieldWatcher) {
        watcher.watchField({ texts }, ::showTexts)
    }

    private fun showTexts(texts: List<TextItem>) {
        val container = fragment.viewBinding.llTexts
        // Clearing first stops a second render from appending to the first; an empty list leaves
        // the container empty.
        container.removeAllViews()
        // Only the first title gets no top padding. Two items with one and two entries give eight
        // views: title, key, value, then title, key, value, key, value.
        texts.forEachIndexed { index, item ->
            container.addView(textView(item.title, if (index == 0) 0 else fragment.largeSpacingDp))
            item.data.forEach { entry ->
                container.addView(textView(entry.k, fragment.smallSpacingDp))
                container.addView(textView(entry.v, 0))
            }
        }
    }

    private fun textView(text: String, topPadding: Int): View =
        TextView(fragment.requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            updatePadding(top = topPadding)
            this.text = text
        }
}
