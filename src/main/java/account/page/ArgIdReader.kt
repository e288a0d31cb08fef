/*
 * Reads the arg_id String from the fragment arguments. A non-String throws ClassCastException, and
 * an absent value fails the final non-null cast.
 */
package account.page

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgIdReader : (Fragment) -> String {

    override fun invoke(fragment: Fragment): String {
        val bundle: Bundle? = fragment.arguments
        val value = bundle?.get("arg_id")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_id has different class type")
        }
        return value as String
    }
}
