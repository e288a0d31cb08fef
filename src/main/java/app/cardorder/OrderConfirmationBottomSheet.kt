/*
 * Bottom sheet asking the user to accept the card order terms before confirming. Holder info and
 * language come from fragment arguments, and the language picks the terms document the HTML link
 * points to. Confirming hands the holder info to the nearest OrderConfirmationListener.
 */
package app.cardorder

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.ui.MemoizedFunction
import com.landedor.entity.card.CardHolderInfoPresentation
import com.landedor.global.utils.FragmentViewBindingDelegate
import order.binding.FragmentOrderConfirmationBottomBinding
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class OrderConfirmationBottomSheet : BaseBottomSheetDialog(R.layout.fragment_order_confirmation_bottom) {
    private val viewBinding by FragmentViewBindingDelegate(this, FragmentOrderConfirmationBottomBinding::bind)

    /**
     * An argument present with another type throws ClassCastException. A missing argument fails at
     * the cast below instead, because the property type is non-null.
     */
    val holderInfo: CardHolderInfoPresentation by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_HOLDER_INFO)
        if (value != null && value !is CardHolderInfoPresentation) {
            throw ClassCastException("Property arg_holder_info has different class type")
        }
        value as CardHolderInfoPresentation
    }

    /**
     * Compared with "ru" in onViewCreated. The same type and missing-argument rules as holderInfo
     * apply.
     */
    private val lang: String by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_LANG)
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_lang has different class type")
        }
        value as String
    }

    val listener: OrderConfirmationListener by MemoizedFunction { fragment: Fragment ->
        // Nearest parent fragment implementing the listener, otherwise the hosting activity
        var parent = fragment.parentFragment
        // Climbs one parent per pass and stops at the topmost parent fragment; the check after the
        // loop still tests that last one. For example, with a parent and a listener grandparent
        // that has no parent itself, the loop breaks on reaching the grandparent, which is then
        // returned.
        while (parent !is OrderConfirmationListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) {
                break
            }
        }
        if (parent is OrderConfirmationListener) {
            parent
        } else {
            // If no parent fragment implements the listener, the activity must, otherwise reading
            // the property throws.
            if (fragment.activity !is OrderConfirmationListener) {
                throw IllegalStateException(
                    "Can't find suitable ${OrderConfirmationListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as OrderConfirmationListener
        }
    }

    companion object {
        private const val ARG_HOLDER_INFO = "arg_holder_info"
        private const val ARG_LANG = "arg_lang"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // Any lang other than exactly "ru", including "RU", selects the English terms
            // document.
            tvAcceptCardOrderConditions.text = HtmlCompat.fromHtml(
                getString(
                    R.string.card_order_confirmation_conditions_message,
                    if (lang == "ru")
                        "http://cardterms.example/files/card_terms_ru.pdf"
                    else "http://cardterms.example/files/card_terms_en.pdf"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Without a movement method, links produced by fromHtml would not respond to taps.
            tvAcceptCardOrderConditions.movementMethod = LinkMovementMethod()

            // Each checkbox change sets Confirm's enabled state to match, tying confirmation to
            // accepting the terms.
            cbConfirmCardOrderConditions.setOnCheckedChangeListener { _, isChecked ->
                btnConfirm.isEnabled = isChecked
            }

            btnCancel.setOnClickListener {
                dismiss()
            }

            btnConfirm.setOnClickListener {
                // The sheet is not dismissed here, unlike on cancel.
                listener.showHolderInfo(holderInfo)
            }
        }
    }

}
