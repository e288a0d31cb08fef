package app.stories.page

import app.analytics.StoriesEventTracker
import app.stories.StoriesDependencies
import com.landedor.entity.stories.Story

/**
 * One story page's scope: its feature lives as long as the page's scope.
 */
class StoryPageComponentImpl(
    private val dependencies: StoriesDependencies,
    private val story: Story,
) : StoryPageComponent {

    private val feature by lazy {
        StoryPageFeature(story, dependencies.storyApi, dependencies.errorHandler, dependencies.systemChanges)
    }

    override fun inject(fragment: StoryPageFragment) {
        fragment.store = feature
        fragment.cache = dependencies.cache
        fragment.eventTracker = StoriesEventTracker()
    }
}
