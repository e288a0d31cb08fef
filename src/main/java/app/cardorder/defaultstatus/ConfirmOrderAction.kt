/*
 * Opens the order confirmation bottom sheet for the card holder details given to the constructor.
 * The country code is first looked up in the countries list and replaced by that country's display
 * name. The sheet then receives the holder info and the language as arguments and is shown on the
 * fragment's child fragment manager.
 */
package app.cardorder.defaultstatus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cardorder.OrderConfirmationBottomSheet
import com.landedor.entity.NameValue
import com.landedor.entity.card.CardHolderInfoPresentation

internal class ConfirmOrderAction(
    private val countries: List<NameValue>,
    private val firstName: String,
    private val lastName: String,
    private val address: String,
    private val phone: String,
    private val email: String,
    private val language: String,
    private val fragment: Fragment,
    private val countryCode: String,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        // The input argument is not read. first throws NoSuchElementException when no entry's
        // value equals countryCode, so the code must be in the list.
        val holderInfo = countries.first {
            it.value == countryCode
        }.let { countryNameValue ->
            CardHolderInfoPresentation(firstName, lastName, countryNameValue.name, address, phone, email)
        }

        holderInfo.showOrderConfirmation(fragment.childFragmentManager, language)
    }

    private fun CardHolderInfoPresentation.showOrderConfirmation(fm: FragmentManager, lang: String) {
        val dialog = OrderConfirmationBottomSheet().apply { arguments = bundleOf("arg_holder_info" to this@showOrderConfirmation, "arg_lang" to lang) }
        dialog.show(fm, null)
    }
}
