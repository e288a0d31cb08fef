/*
 * Scope contract that fills a StoryPageFragment's injected fields through inject.
 */
package app.stories.page

import di.Component2

interface StoryPageComponent : Component2 {

    fun inject(fragment: StoryPageFragment)
}
