/*
 * Holds either a Left payload, readable as error or value, or a Right value.
 */
package util.either

sealed class Either<out L, out R> {
   data class Left<L>(val a: L) : Either<L, Nothing>() {
      val error: L get() = a
      val value: L get() = a
   }
   data class Right<R>(val b: R) : Either<Nothing, R>() {
      val value: R get() = b
   }
}
