/*
 * Compares two values with Kotlin ==, so two nulls count as equal.
 */
package app.list.bind

object ValueEqualsFourth : (Any?, Any?) -> Boolean {
  override fun invoke(a: Any?, b: Any?): Boolean {
    return a == b
  }
}
