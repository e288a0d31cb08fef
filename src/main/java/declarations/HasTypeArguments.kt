/*
 * Contract for types that return their type arguments as an untyped array.
 */
package declarations

interface HasTypeArguments {
    fun getTypeArguments(): Array<Any>
}
