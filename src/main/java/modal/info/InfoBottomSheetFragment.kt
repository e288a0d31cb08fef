/*
 * Shows a bottom sheet with an optional title, a description whose links can be tapped, a close
 * button and an optional more-details button. The title and button text come from fragment
 * arguments. The description and the button action are properties the caller assigns, and
 * onViewCreated reads them once, so later changes do not appear.
 */
package modal.info

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.StringArgument
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.modal_helpers.databinding.BottomFragmentInfoBinding
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

class InfoBottomSheetFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_info) {

    val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentInfoBinding::bind)

    /**
     * Reads arg_title. A missing argument or bundle gives null, and a non-String value throws
     * ClassCastException.
     */
    private val title: String? by StringArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_title")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_title has different class type")
        }
        value as String?
    }

    private val moreDetailsBtnText: String? by StringArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_more_about_text")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_more_about_text has different class type")
        }
        value as String?
    }

    /**
     * This is read only in onViewCreated, so it must be set before the view exists; null leaves
     * the description empty.
     */
    var moreDetailsText: SpannableString? = null

    var moreDetailsListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.isVisible = title != null
        viewBinding.tvTitle.text = title
        viewBinding.tvDescription.text = moreDetailsText
        // Lets ClickableSpan links inside the description respond to taps.
        viewBinding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.btnMoreDetails.isVisible = moreDetailsBtnText != null
        viewBinding.btnMoreDetails.text = moreDetailsBtnText
        viewBinding.btnClose.setOnClickListener { dismiss() }
        // With no listener, the button gets no click handler even if it is visible; with one, a
        // tap dismisses the sheet first and then calls the listener.
        moreDetailsListener?.let { listener ->
            viewBinding.btnMoreDetails.setOnClickListener { dismiss(); listener.invoke() }
        }
    }
}
