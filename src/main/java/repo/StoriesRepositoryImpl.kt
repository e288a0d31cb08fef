/*
 * Implements StoryApi as a thin layer over ServicesApi, and tags view, list and like requests with
 * the id of the user held in SessionStore.
 */
package repo

import api.remote.ServicesApi
import app.api.StoryApi
import app.storage.SessionStore
import app.ui.CommonUtils
import com.landedor.entity.stories.Story

class StoriesRepositoryImpl(private val apiService: ServicesApi, private val session: SessionStore) : StoryApi {

    override suspend fun markStoryViewed(storyItemId: Int) {

        val userId = getUserId()

        apiService.markStoryItemViewed(storyItemId, userId)
    }

    override suspend fun getStory(storyId: Int): Story {

        return apiService.getStory(storyId).data
    }

    override suspend fun getStories(): List<Story> {

        val userId = getUserId()

        return apiService.getStories(userId).data
    }

    override suspend fun setStoryLiked(storyId: Int, liked: Boolean?) {

        val userId = getUserId()
        apiService.likeStory(
            storyId, userId, CommonUtils.toJsonBody(
                arrayOf("is_like" to liked)
            )
        )
    }

    /**
     * Throws NullPointerException through !! when no user is stored, so each call that uses it
     * needs a signed-in session.
     */
    fun getUserId(): Int = session.getUser()!!.id
}
