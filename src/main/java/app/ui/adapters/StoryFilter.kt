/*
 * Accepts only Story instances; null and other values give false.
 */
package app.ui.adapters

import com.landedor.entity.stories.Story

class StoryFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is Story
}
