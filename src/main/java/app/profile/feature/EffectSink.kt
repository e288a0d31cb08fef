/*
 * Component2 contract whose single accept method takes a ProfileFragment.
 */
package app.profile.feature

import di.Component2

interface EffectSink : Component2 {
    fun accept(fragment: ProfileFragment)
}
