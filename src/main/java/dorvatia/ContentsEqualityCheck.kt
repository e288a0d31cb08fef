/*
 * Compares two values with equals, so two nulls count as equal.
 */
package dorvatia

object ContentsEqualityCheck : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean = p1 == p2
}
