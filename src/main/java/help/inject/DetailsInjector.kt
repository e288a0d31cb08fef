/*
 * Component contract for injecting dependencies into a CategoriesPageFragment.
 */
package help.inject

import app.help.categories.CategoriesPageFragment
import di.Component2

interface DetailsInjector : Component2{
    fun inject(fragment: CategoriesPageFragment)
}
