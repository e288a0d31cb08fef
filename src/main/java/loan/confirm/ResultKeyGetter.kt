/*
 * Reads the arg_result_key string from a fragment's arguments; a wrong type throws
 * ClassCastException, and a missing value fails at the final cast.
 */
package loan.confirm

import androidx.fragment.app.Fragment

internal class ResultKeyGetter : (Fragment) -> String {
    override fun invoke(fragment: Fragment): String {
        val value = fragment.arguments?.get("arg_result_key")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_result_key has different class type")
        }
        return value as String
    }
}
