/*
 * Returns an empty list whatever the two arguments are.
 */
package app.ui.adapters

object EmptyUnitActionD : (Any?, Any?) -> List<Any> {
    override fun invoke(lhs: Any?, rhs: Any?): List<Any> {
        return emptyList()
    }
}
