/*
 * Contract for a form field that exposes a value, a validation result and a key.
 */
package questionnaire.ui

interface FormField {
    fun getValue() : String?
    fun validate() : Boolean?
    fun getKey() : String?
}
