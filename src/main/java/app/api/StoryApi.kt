/*
 * Suspending calls to list stories, fetch one by id, mark it viewed, and set its liked state,
 * which may be null.
 */
package app.api

import com.landedor.entity.stories.Story

interface StoryApi {

    suspend fun getStories(): List<Story>

    suspend fun getStory(storyId: Int): Story

    suspend fun markStoryViewed(storyId: Int)

    suspend fun setStoryLiked(storyId: Int, liked: Boolean?)

}
