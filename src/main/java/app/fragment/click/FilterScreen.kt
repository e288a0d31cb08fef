/*
 * Component2 with one method, which takes a JetFiltersFragment.
 */
package app.fragment.click

import di.Component2

interface FilterScreen : Component2 {
    fun showFilters(fragment: JetFiltersFragment)
}
