/*
 * Declares the scoped component that injects the city selection fragment's fields.
 */
package app.booking

import di.Component2 as ScopedComponent

interface SelectCityComponent : ScopedComponent {

    fun inject(fragment: SelectCityFragment)
}
