/*
 * True when the trimmed text has at least three characters; "ab " trims to two and fails.
 */
package app.cardorder.defaultstatus

internal object SecretWordMinLength : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.trim().length >= 3
}
