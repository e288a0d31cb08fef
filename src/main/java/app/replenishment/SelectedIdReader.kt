/*
 * Reads the optional "arg_selected_id" argument of a fragment. It returns null when the arguments
 * or the key are absent and throws ClassCastException for a non-string value.
 */
package app.replenishment

import androidx.fragment.app.Fragment

internal class SelectedIdReader : (Fragment) -> String? {
  override fun invoke(fragment: Fragment): String? {
    return with(fragment.arguments) {
      this?.get("arg_selected_id")?.let {
        it as? String ?: throw ClassCastException("Property arg_selected_id has different class type")
      }
    }
  }
}
