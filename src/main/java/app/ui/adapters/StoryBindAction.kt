/*
 * Binds a story row: border by viewing progress, placeholder-backed preview, title and click
 * listener.
 */
package app.ui.adapters

import androidx.core.content.ContextCompat
import app.databinding.StoryBinding
import app.svg.loadWithPlaceholders
import com.landedor.entity.stories.Story
import ui.binding.ViewBindingHelper
import landedor.com.R

internal fun StoryBindAction(
    adapter: ViewBindingHelper<Story, StoryBinding>,
    onStoryClick: (Int) -> Unit
) = { vh: Any, value: Any ->
    vh as StoryBinding
    value as Story
    with(vh) {
        // Fully viewed stories lose the highlighted border.
        frame.background = ContextCompat.getDrawable(adapter.holder.itemView.context, when (value.viewedCount) {
            // Matches only when viewedCount equals items.size: 5 of 5 viewed gives transparent, 4
            // of 5 keeps the border, and an empty story with 0 viewed is also transparent.
            value.items.size -> R.color.transparent
            else -> R.drawable.ic_story_border
        })
        preview.loadWithPlaceholders(value.previewUrl)
        title.text = value.title
        adapter.setClickListener(StoryClickListener(onStoryClick, adapter))
    }
}
