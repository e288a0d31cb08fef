package app.analytics

import javax.inject.Inject

/**
 * Analytics for the stories viewer; the story page holds one. No event is reported yet.
 */
class StoriesEventTracker @Inject constructor()
