package app.stories

import app.api.StoryApi
import app.dialog.ErrorHandler
import app.storage.SystemChanges
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import di.Component

/**
 * What a story page needs from its host: the story API, error texts, the app-wide change events
 * (liked and viewed stories go out through them) and the video cache.
 */
interface StoriesDependencies : Component {

    val storyApi: StoryApi

    val errorHandler: ErrorHandler

    val systemChanges: SystemChanges

    val cache: SimpleCache
}
