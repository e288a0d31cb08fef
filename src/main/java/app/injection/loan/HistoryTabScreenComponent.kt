/*
 * Component contract with one method, which binds a StoriesBlockFragment.
 */
package app.injection.loan

import di.Component2

interface HistoryTabScreenComponent : Component2 {

    fun bindFilterView(storiesBlockFragment: StoriesBlockFragment)
}
