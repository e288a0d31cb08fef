package app.home.di

import app.home.HomeFragment
import di.Component2

/**
 * Scope of the home screen: fills the fragment and the dependencies its blocks look up.
 */
interface HomeComponent : Component2 {
    fun inject(fragment: HomeFragment)
}
