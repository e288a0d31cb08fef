/*
 * Declares a Component2 with one operation that takes a DetailCategoryFragment.
 */
package helpcenter.category

import app.category.DetailCategoryFragment
import di.Component2

interface DetailCategoryView : Component2 {

    fun bindFilter(fragment: DetailCategoryFragment)

}
