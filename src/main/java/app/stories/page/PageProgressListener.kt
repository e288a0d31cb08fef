/*
 * Forwards completion of a progress segment to the page, which then moves on to its next item or
 * finishes the story.
 */
package app.stories.page

import com.landedor.stories.widget.StoryProgress

class PageProgressListener(
    private val page: StoryPageFragment,
) : StoryProgress.Listener {

    override fun onComplete() {
        page.advanceToNextItem()
    }
}
