package app.tabs

import app.home.HomeTabFragment
import di.Component2

/**
 * Scope of the home tab: fills the tab's flow navigation and the dependencies its screens find.
 */
interface HomeTabComponent : Component2 {
    fun inject(fragment: HomeTabFragment)
}
