/*
 * Binary callback that ignores both arguments and always returns Unit.
 */
package app.list.bind

object NoOpBinary : (Any?, Any?) -> Any? {
  override fun invoke(a: Any?, b: Any?): Any? {
    return Unit
  }
}
