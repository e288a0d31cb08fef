package app.stories.page

import com.landedor.stories.databinding.FragmentStoryBinding

/**
 * Shows the reaction: like is marked when the story is liked, dislike when it is disliked, neither
 * for no reaction.
 */
class StoryStateRenderer(
    private val binding: FragmentStoryBinding,
    private val fragment: StoryPageFragment,
) : (StoryPageFeature.State) -> Unit {

    override fun invoke(state: StoryPageFeature.State) {
        binding.btnLike.isSelected = state.isLiked == true
        binding.btnDislike.isSelected = state.isLiked == false
    }
}
