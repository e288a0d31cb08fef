/*
 * Wraps a fixed boolean as a supplier that returns its opposite each time it is called.
 */
package withdrawal

internal class NegatedBoolean(private val value: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = !value
}
