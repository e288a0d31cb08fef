/*
 * Callback taking a chosen index; as a fun interface it accepts lambdas.
 */
package questionnaire.ui

internal fun interface IndexSelectListener {
    fun onIndexSelected(i: Int)
}
