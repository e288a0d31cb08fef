/*
 * Shows the fragment's message view only while a message is present and copies that message into
 * it; a null message only hides the view and leaves its earlier content in place.
 */
package drarinor.ui

import androidx.core.view.isVisible
import com.landedor.entity.Message

class MessageRenderer(private val receiver: PurchaseCryptoWithCardFragment) : (Message?) -> Unit {

    override fun invoke(message: Message?) {

        receiver.run {
            binding.message.isVisible = message != null
            if (message != null) {
                binding.message.setMessage(message)
            }
        }
    }
}
