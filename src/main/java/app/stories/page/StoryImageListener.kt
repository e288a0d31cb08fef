package app.stories.page

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.landedor.stories.databinding.FragmentStoryBinding

/**
 * An image item's load: once the picture is there its segment runs; a failed load shows the error
 * state (tapping it plays the item again).
 */
class StoryImageListener(
    private val page: StoryPageFragment,
    private val url: String,
    private val binding: FragmentStoryBinding,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        binding.storyProgress.pause()
        binding.pbLoading.isVisible = false
        binding.stateError.isVisible = true
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        binding.pbLoading.isVisible = false
        page.resumeProgress()
        return false
    }
}
