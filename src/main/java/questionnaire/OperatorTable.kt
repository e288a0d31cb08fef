/*
 * Maps the tokens && and || to functions that combine two booleans, and ranks tokens so that ||
 * sits below && and ) sits lowest of all.
 */
package questionnaire

class OperatorTable {

    val operators: Map<String, (Boolean, Boolean) -> Boolean> = mapOf(
        "&&" to { a: Boolean, b: Boolean -> a && b },
        "||" to { a: Boolean, b: Boolean -> b || a }
    )

    /**
     * Returns 0 for ")", 2 for "&&", 1 for "||" and 3 for anything else.
     */
    fun precedenceOf(operator: String): Int = when (operator) {
        "&&" -> 2
        "||" -> 1
        ")" -> 0
        else -> 3
    }
}
