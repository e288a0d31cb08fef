/*
 * Click handler that sends the story row's adapter position to the callback. The position is read
 * at click time, so it can be -1 while the row is being removed.
 */
package app.ui.adapters

import com.landedor.entity.stories.Story
import ui.binding.ViewBindingHelper

class StoryClickListener(
    onStoryClick: Function1<Int, Unit>,
    story: ViewBindingHelper<Story, app.databinding.StoryBinding>,
) : Function1<Any?, Any?> {
    private val onStoryClick: Function1<Int, Unit> = onStoryClick
    private val story: ViewBindingHelper<Story, app.databinding.StoryBinding> = story

    override operator fun invoke(p1: Any?): Any? {
        onStoryClick(story.holder.adapterPosition)
        return Unit
    }
}
