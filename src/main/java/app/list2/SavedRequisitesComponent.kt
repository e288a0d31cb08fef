/*
 * Declares the injection entry point the fragment calls on itself from injectDependencies.
 */
package app.list2

import di.Component2

interface SavedRequisitesComponent : Component2 {
    fun inject(fragment: SavedRequisitesBottomFragment)
}
