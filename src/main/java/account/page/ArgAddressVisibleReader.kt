/*
 * Reads the arg_is_address_visible Boolean from the fragment arguments. A wrong type throws
 * ClassCastException, and a missing value or bundle fails at the final cast.
 */
package account.page

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgAddressVisibleReader : (Fragment) -> Boolean {

    override fun invoke(fragment: Fragment): Boolean {
        val bundle: Bundle? = fragment.arguments
        val value = bundle?.get("arg_is_address_visible")
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property arg_is_address_visible has different class type")
        }
        return value as Boolean
    }
}
