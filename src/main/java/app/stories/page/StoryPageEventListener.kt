/*
 * Declares a listener whose single method receives ProfileComponent values.
 */
package app.stories.page

import di.Component2

interface StoryPageEventListener : Component2 {

    fun onEvent(event: ProfileComponent)

}
