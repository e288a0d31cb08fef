/*
 * Lists the four screens the read flow moves through. Listening and Reading carry the same text
 * slots, and their optional buttons and subtitle default to null. Complete carries only a message,
 * and Error carries a message with two button labels.
 */
package app.allavo.read

sealed class ReadState {
    data class Listening(
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val hint: CharSequence?,
        val primaryButton: CharSequence? = null,
        val secondaryButton: CharSequence?,
    ) : ReadState()

    data class Reading(
        val title: CharSequence?,
        val subtitle: CharSequence? = null,
        val hint: CharSequence?,
        val primaryButton: CharSequence? = null,
        val secondaryButton: CharSequence?,
        val progress: Int,
    ) : ReadState()

    data class Complete(
        val message: CharSequence?,
    ) : ReadState()

    data class Error(
        val message: CharSequence?,
        val primaryButton: CharSequence?,
        val secondaryButton: CharSequence?,
    ) : ReadState()
}
