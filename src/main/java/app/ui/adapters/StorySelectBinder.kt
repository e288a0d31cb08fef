package app.ui.adapters

import app.databinding.StoryBinding
import com.landedor.entity.stories.Story
import ui.binding.ViewBindingHelper

/**
 * Binds a story tile through StoryBindAction; a tap reports the tile's position to onStoryClick.
 */
class StorySelectBinder(
    private val onStoryClick: (Int) -> Unit
) : (ViewBindingHelper<Story, StoryBinding>, Story) -> Unit {
    override fun invoke(helper: ViewBindingHelper<Story, StoryBinding>, item: Story) {
        helper.onBind = StoryBindAction(helper, onStoryClick)
    }
}
