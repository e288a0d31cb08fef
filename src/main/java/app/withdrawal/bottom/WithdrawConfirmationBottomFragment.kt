/*
 * Shows a bottom sheet that asks the user to confirm a withdrawal, filling its rows from a
 * ContentDto read from the fragment arguments. The confirm button is reported to a
 * WithdrawConfirmationListener, found on the nearest ancestor fragment or, failing that, the host
 * activity. Extra key/value rows are built in code inside a container, and the spacing around them
 * depends on whether the network warning is shown.
 */
package app.withdrawal.bottom

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.ui.CommonUtils
import app.ui.MemoizedFunction
import app.withdrawal.databinding.FragmentWithdrawConfirmationBinding
import com.landedor.global.utils.FragmentViewBindingDelegate
import kotlinx.parcelize.Parcelize
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

/**
 * Takes no constructor arguments, so its data has to come from the arguments bundle under
 * "arg_content".
 */
class WithdrawConfirmationBottomFragment() : BaseBottomSheetDialog(
    layoutId = R.layout.fragment_withdraw_confirmation
) {

    /**
     * Reads the DTO from the fragment passed in; a non-DTO value throws here, while a missing
     * value passes this check but fails the non-null cast below.
     */
    private val content by MemoizedFunction { fragment: Fragment ->
        val argument = fragment.arguments?.get("arg_content")
        if (argument != null && argument !is ContentDto) {
            throw ClassCastException("Property arg_content has different class type")
        }
        argument as ContentDto
    }

    // Nearest parent fragment implementing the listener, otherwise the host activity
    private val listener by MemoizedFunction { fragment: Fragment ->
        var parent = fragment.parentFragment
        // A null parentFragment makes parent null, and null fails this check, so the loop also
        // ends when there is no parent at all.
        while (parent !is WithdrawConfirmationListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null) break
        }
        if (parent is WithdrawConfirmationListener) {
            parent
        } else {
            if (fragment.activity !is WithdrawConfirmationListener) {
                throw IllegalStateException(
                    "Can't find suitable ${WithdrawConfirmationListener::class.java.simpleName} for $fragment"
                )
            }
            fragment.activity as WithdrawConfirmationListener
        }
    }

    /**
     * The binding is built from the inflated view, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding by FragmentViewBindingDelegate(this, FragmentWithdrawConfirmationBinding::bind)

    /**
     * Converts 16 dp to whole pixels on first use; this is the gap placed under each custom row.
     */
    private val bottomMargin by lazy { CommonUtils.dpToPx(16).toInt() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Confirm only notifies the listener and leaves dismissing to it; cancel closes the sheet
        // directly.
        binding.btnConfirm.setOnClickListener { listener.onConfirm() }
        binding.btnCancel.setOnClickListener { dismiss() }

        binding.tvCurrency.text = content.currency
        binding.tvAmount.text = content.amountWithCurrency
        binding.tvFee.text = content.fee

        // The warning block shows only when it is enabled and its text is non-empty; either one
        // alone keeps it hidden.
        val isErc20Network = content.warningEnabled && content.networkWarning.isNotEmpty()
        binding.groupErc.isVisible = isErc20Network
        binding.tvNetwork.text = content.networkWarning

        // The pair's first part fills the large integer text, and its second part fills the
        // smaller text through the dot_value format.
        val amount = CommonUtils.parseAndSplit(content.amount)
        binding.tvAmountInteger.text = amount.first
        binding.tvAmountDecimal.text = getString(R.string.dot_value, amount.second)
        binding.tvAmountCurrency.text = content.currency

        // The warning counts as custom content, so the container and separator stay visible even
        // with an empty map.
        val hasCustomFields = content.customFields.isNotEmpty() || isErc20Network

        binding.llCustomFields.isVisible =
            hasCustomFields
        binding.separator.isVisible =
            hasCustomFields

        binding.tvCurrencyTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Only removes the title's top margin; with custom rows the margin from the layout is
            // kept.
            if (!hasCustomFields) {
                topMargin = 0
            }
        }

        with(binding.llCustomFields) {
            // Clears the container first so it holds only the rows built below.
            removeAllViews()

            val customFieldsKeys = content.customFields.keys

            for (customField in content.customFields.entries) {
                addView(
                    LinearLayout(requireContext()).also {
                        it.orientation = LinearLayout.HORIZONTAL
                        it.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Keys of a map are unique, so comparing with the last key finds the
                            // last row; an empty map never reaches this line.
                            val isLastField = customFieldsKeys.last() == customField.key

                            // With fields {"Memo","Tag"} and no warning, Memo gets 16 dp below and
                            // Tag none; with the warning shown, both get it, which separates them
                            // from the warning block.
                            if (!isErc20Network && isLastField) {
                                return@apply
                            }

                            bottomMargin = this@WithdrawConfirmationBottomFragment.bottomMargin
                        }

                        val title =
                            TextView(requireContext()).apply {
                                setTextAppearance(R.style.AppTheme_WithdrawalConfirmationItemTitle)
                                // Width 0 and weight 1 on both TextViews split the row into two
                                // equal halves.
                                layoutParams = LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                     weight = 1f
                                }
                                text = customField.key
                            }
                        it.addView(title)

                        val value = TextView(requireContext()).apply {
                            setTextAppearance(R.style.AppTheme_WithdrawalConfirmationItem)
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                weight = 1f
                            }
                            text = customField.value
                            gravity = Gravity.END
                        }
                        it.addView(value)
                    }
                )
            }
        }
    }


    /**
     * Parcelize makes the DTO Parcelable so it can be put into the arguments bundle.
     */
    @Parcelize
    class ContentDto(
        // What the rows show: the amount received (big), the amount taken with its currency, the
        // currency and the fee (these three were named network, fee and currency, each one off).
        val amount: String,
        val amountWithCurrency: String,
        val currency: String,
        val fee: String,
        val customFields: Map<String, String>,
        val networkWarning: String,
        val warningEnabled: Boolean,
    ) : Parcelable

    /**
     * Implemented by a parent fragment or by the activity, which then handles the confirmation.
     */
    interface WithdrawConfirmationListener {
        fun onConfirm()
    }

    companion object
}
