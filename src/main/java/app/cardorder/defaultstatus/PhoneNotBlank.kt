/*
 * Reports whether a phone number contains any non-whitespace character; when it does not, validate
 * raises PhoneRequired.
 */
package app.cardorder.defaultstatus

internal object PhoneNotBlank : (String) -> Boolean {
    override fun invoke(value: String): Boolean = !value.isBlank()
}
