/*
 * Casts each joined item to String; null or non-String values throw.
 */
package app.withdrawal.limits

object StringCaster : (Any?) -> String {
    override fun invoke(value: Any?) = value as String
}
