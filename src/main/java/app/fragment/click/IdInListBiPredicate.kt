/*
 * Tests whether an IdName's id is in the given list; the first argument is ignored.
 */
package app.fragment.click

import com.landedor.entity.services.jets.IdName

class IdInListBiPredicate(private val ids: List<Int>) : (Int, IdName) -> Boolean {

    override fun invoke(forId: Int, idName: IdName): Boolean {
        return ids.contains(idName.id)
    }
}
