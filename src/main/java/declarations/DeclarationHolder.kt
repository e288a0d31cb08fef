/*
 * Holds a DismissKey processor together with a list of untyped members.
 */
package declarations

class DeclarationHolder(
    val processor: DismissKey,
    val members: List<Any>
) {
    init {
        LinkedHashSet<Any>()
        LinkedHashMap<Any, Any>()
    }
}
