package app.ui2

/** Returns a text for the source text, or null. */
interface TextFormatter {
    /**
     * Null means there is no text for the given source.
     */
    fun format(source: String): CharSequence?
}
