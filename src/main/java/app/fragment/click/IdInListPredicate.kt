/*
 * Tests whether an IdName's id appears in the list given at construction.
 */
package app.fragment.click

import com.landedor.entity.services.jets.IdName

class IdInListPredicate(private val ids: List<Int>) : (IdName) -> Boolean {

    override fun invoke(idName: IdName): Boolean {
        return ids.contains(idName.id)
    }
}
