/*
 * Component contract for injecting dependencies into a VideosPageFragment.
 */
package help.inject

import di.Component2
import ui.categories.videos.VideosPageFragment

interface ViewInjector : Component2 {
    fun inject(fragment: VideosPageFragment)
}
