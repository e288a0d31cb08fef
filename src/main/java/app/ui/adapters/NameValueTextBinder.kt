/*
 * Writes a NameValue's name and value into the two text views of a NameValueBinding.
 */
package app.ui.adapters

import app.databinding.NameValueBinding
import com.landedor.entity.NameValue

object NameValueTextBinder : (NameValueBinding, NameValue) -> Unit {
    override fun invoke(binding: NameValueBinding, value: NameValue) {
        binding.apply {
            name.setText(value.name)
            // this.value is the binding's view, because a plain value would refer to the NameValue
            // parameter.
            this.value.setText(value.value)
        }
    }
}
