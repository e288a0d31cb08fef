/*
 * Component contract for injecting dependencies into a CategoriesFragment.
 */
package help.inject

import app.help.categories.CategoriesFragment
import di.Component2

interface VideosInjector : Component2{
    fun inject(fragment: CategoriesFragment)
}
