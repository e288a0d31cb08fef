/*
 * Shows one history entry in a bottom sheet built from a HistoryData that newInstance stores in
 * the fragment arguments. The data property reads it back. onViewCreated fills the header, the
 * coloured amount row, the optional comment block and the action buttons. It then hands the field
 * list to a ListAdapter whose field clicks copy the value to the clipboard. The share and
 * open-in-browser actions read data when clicked and return early when their input is null.
 */
package app.history.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.svg.loadCurrencyIcon
import app.ui.AppUtils
import app.ui.MemoizedFunction
import app.ui.adapters.DefaultEqualityFn
import app.ui.adapters.EmptyPairCallback
import app.ui.adapters.ListInflaterProvider as ViewInflaterSupplier
import app.ui.adapters.FieldBinder
import app.ui.adapters.SimpleFieldPredicate
import app.ui.adapters.SimpleFieldTitleComparator
import app.ui.adapters.TitleValueHolderFactory
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.history_detail.databinding.BottomFragmentDetailHistoryBinding
import recycler.RecyclerViewSetup
import ui.binding.BindingDelegate
import ui.binding.ListAdapter
import ui.sheet.BaseBottomSheetDialog
import landedor.com.R

internal class HistoryDetailFragment : BaseBottomSheetDialog(R.layout.bottom_fragment_detail_history) {

  /**
   * The value is read from the arguments under ARG_DATA. Any other type throws ClassCastException,
   * and a missing value fails at the final cast.
   */
  val data by MemoizedFunction<Fragment, HistoryData> { fragment: Fragment ->
    val value = fragment.arguments?.get(ARG_DATA)
    if (value != null && value !is HistoryData) {
      throw ClassCastException("Property $ARG_DATA has different class type")
    }
    value as HistoryData
  }

  /**
   * The binding is created by ViewBindingFactory from the fragment's view, so use it only while
   * that view exists.
   */
  private val viewBinding: BottomFragmentDetailHistoryBinding by FragmentViewBindingDelegate(this, ViewBindingFactory)

  /**
   * The only item action is a field click, which passes that field's value to copyValue.
   */
  private val adapter = ListAdapter(
      BindingDelegate(
          TitleValueHolderFactory,
          SimpleFieldPredicate(),
          SimpleFieldTitleComparator,
          EmptyPairCallback,
          DefaultEqualityFn,
          FieldBinder { onFieldClick ->
            copyValue(onFieldClick.value)
          },
          ViewInflaterSupplier,
      )
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewBinding.run {

      //visibility update action group
      llActionButtons.isVisible = !(data.shareData == null && data.link == null)
      llShare.isVisible = data.shareData != null

      //background of currency icon
      data.currencyColor?.let(ivCurrencyColor::setBackgroundColor)

      //with date
      tvDate.text = data.date

      // The currency-string icon wins; the resource id is tried only when currencyIcon is null.
      data.currencyIcon?.let { currency ->
        ivCurrencyIcon.loadCurrencyIcon(currency)
      } ?: data.currencyIconRes?.let(ivCurrencyIcon::setImageResource)

      //account title
      tvAccountTitle.text = data.accountTitle

      //diff
      val diffIsNotEmpty = !data.diffInteger.isNullOrEmpty()
      // The colours and texts below are set only for a non-empty integer part, so an empty diff
      // just hides the row and leaves its views untouched.
      rlDiff.isVisible = diffIsNotEmpty
      if (diffIsNotEmpty) {
        val fontColor = data.diffColor
        tvDiffInteger.setTextColor(fontColor)
        tvDecimal.setTextColor(fontColor)
        tvCurrency.setTextColor(fontColor)

        tvDiffInteger.text = data.diffInteger
        tvDecimal.text = data.diffDecimal
        tvCurrency.text = data.currency
        tvOperation.text = data.operation
      }

      // Without the additional block, llDetailBlock and the comment views are not changed here and
      // keep their layout state.
      if (data.hasAdditionalBlock) {
        llDetailBlock.isVisible = true
        // The transaction button needs a non-empty link, while open() only returns early on null.
        llLookAtTransaction.isVisible = data.link.isNullOrEmpty().not()

        //comment
        tvMessage.text = data.comment
        // The comment card only when there is one (a reject reason or an error).
        mcvComment.isVisible = !data.comment.isNullOrEmpty()

        data.commentTextColor?.let {
          tvMessage.setTextColor(it)
          tvCommentTitle.setTextColor(it)
        }

        data.commentBackgroundColor?.let(mcvComment::setCardBackgroundColor)
      }

      btnClose.setOnClickListener { dismiss() }
      // These listeners read data when clicked, not when they are attached.
      llShare.setOnClickListener { share(data.shareData) }
      llLookAtTransaction.setOnClickListener { open(data.link) }

      // The list gets the divider from ContainerPaddingApplier before the field items are
      // submitted.
      RecyclerViewSetup.setup(rvValues, adapter, ContainerPaddingApplier)
      adapter.submitItems(data.fields)
    }
  }

  private fun copyValue(value: String) {
    copyToClipboard(value)
  }

  /**
   * Shares the detail as "title:\nvalue" pairs; nothing happens without share data.
   */
  private fun share(shareData: Map<String, String>?) {
    shareData ?: return
    // Each map entry becomes a title/value Pair, spread as varargs in the map's iteration order.
    AppUtils.shareFields(requireActivity(), *shareData.toList().toTypedArray())
  }

  /**
   * Opens the block explorer page of the transaction; nothing happens without a link.
   */
  private fun open(link: String?) {
    link ?: return
    AppUtils.openInBrowser(requireContext(), link)
  }

  companion object {

    /**
     * The data travels in the fragment arguments, so HistoryData must be a type that bundleOf can
     * put in a Bundle.
     */
    fun newInstance(data: HistoryData) =
        HistoryDetailFragment().apply {
          arguments = bundleOf(
              ARG_DATA to data,
          )
        }
  }

  private object ViewBindingFactory : (View) -> BottomFragmentDetailHistoryBinding {
    override fun invoke(view: View) =
        BottomFragmentDetailHistoryBinding.bind(view)
  }
}

/**
 * This key is shared by newInstance, which writes the data, and the data property, which reads it.
 */
private const val ARG_DATA = "arg_data"
