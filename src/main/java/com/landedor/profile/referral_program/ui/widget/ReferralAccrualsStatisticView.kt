/*
 * Shows a referral accruals summary: a total with its currency, a segmented bar that splits the
 * total by accrual type, and a legend row for each accrual. The init block inflates the layout
 * once and keeps its children in a binding. Each call to setReferralAccrualsStatistic clears and
 * refills the bar and the legend, so repeated calls replace rows rather than stack them.
 */
package com.landedor.profile.referral_program.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import binding.AccountBinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.TotalWithCurrencyBinding
import app.svg.loadCurrencyIcon
import presentation.referral.AccrualsInfoPresentation

internal class ReferralAccrualsStatisticView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  /**
   * Assigned once in init and reused on every update.
   */
  private val binding: AccountBinder

  /**
   * The gap after each bar segment except the last one, read from resources on first use.
   */
  private val partEndMargin by lazy {
    resources.getDimension(landedor.com.R.dimen.margin_1).toInt()
  }
  /**
   * The height of each segment; the same dimension also sets its track thickness.
   */
  private val partsTrackHeight by lazy {
    resources.getDimension(landedor.com.R.dimen.referral_accruals_statistic_parts_percent_indicator_height).toInt()
  }

  private val inflater = LayoutInflater.from(context)

  init {
    val rootView =
      inflater.inflate(landedor.com.R.layout.layout_referral_accruals_statistic, this, false)
    // Inflate is called with attachToRoot false, so the root is added here. The cast below needs
    // the layout root to be a LinearLayout.
    addView(rootView)
    val partsCard = rootView.requireChild<MaterialCardView>(landedor.com.R.id.cv_accruals_statistic_parts)
    val partsLayout = rootView.requireChild<LinearLayout>(landedor.com.R.id.ll_accruals_statistic_parts)
    val typesInfoLayout = rootView.requireChild<LinearLayout>(landedor.com.R.id.ll_accruals_types_info)
    val totalWithCurrencyView = rootView.requireChild<View>(landedor.com.R.id.total_with_currency)
    val totalWithCurrency = TotalWithCurrencyBinding.bind(totalWithCurrencyView)
    binding = AccountBinder(rootView as LinearLayout, partsCard, partsLayout, typesInfoLayout, totalWithCurrency)
  }

  // Looks up a required child view the way generated view bindings do
  private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

  fun setReferralAccrualsStatistic(accrualsStatistic: AccrualsInfoPresentation) = with(binding) {
    accrualsStatistic.run {
      totalWithCurrency.run {
        currencyIcon.loadCurrencyIcon(currency)
        totalCount.text = total.integer
        totalCountDecimal.text = total.getDotedDecimalCurrency(resources)
        currencyName.text = name
      }
      // Only shares strictly between 0 and 1 go into the bar. For example, 0.3 and 0.7 qualify,
      // but a single accrual at 1.0, or one at 0, does not.
      val visibleAccruals = accruals.filter { it.percentOfTotal > 0 && it.percentOfTotal < 1 }
      // The bar needs at least two qualifying shares. Shares of 1.0 and 0 give none, so the card
      // is hidden.
      partsCard.isVisible = visibleAccruals.size > 1
      partsLayout.removeAllViews()
      typesInfoLayout.removeAllViews()
      // A type row is added for every accrual, including zero shares. Segments are added only
      // for visible accruals while the card is visible.
      accruals.forEachIndexed { index, accrual ->
        if (partsCard.isVisible && visibleAccruals.any { it === accrual }) {
          // Identity comparison with the last visible accrual decides which segment drops its end
          // margin.
          val isLast = accrual === visibleAccruals.last()
          partsLayout.addView(LinearProgressIndicator(partsLayout.context, null).apply {
            // A width of 0 with weight equal to the share splits the row in proportion. For
            // example, 0.25 and 0.75 split it 1:3, less the margins.
            layoutParams = LinearLayout.LayoutParams(
              0,
              partsTrackHeight, accrual.percentOfTotal
            ).also { params ->
              if (!isLast) {
                params.setMargins(0, 0, partEndMargin, 0)
              }
            }
            // Each segment is filled to max_progress, and its track and indicator share the tint,
            // so it draws as a solid block of that color.
            setProgress(resources.getInteger(landedor.com.R.integer.max_progress))
            setTrackColor(ContextCompat.getColor(context, accrual.tint))
            setIndicatorColor(ContextCompat.getColor(context, accrual.tint))
            trackThickness = resources.getDimension(
              landedor.com.R.dimen.referral_accruals_statistic_parts_percent_indicator_height
            ).toInt()
          })
        }
        val typeInfoView =
          inflater.inflate(landedor.com.R.layout.layout_accrual_type_info, typesInfoLayout, false)
        val indicator = typeInfoView.requireChild<MaterialCardView>(landedor.com.R.id.cv_indicator)
        val count = typeInfoView.requireChild<TextView>(landedor.com.R.id.tv_count)
        val typeName = typeInfoView.requireChild<TextView>(landedor.com.R.id.tv_type)
        val typeInfoLayout = typeInfoView as LinearLayout
        typeName.text = accrual.type
        count.text = accrual.prettyValue
        indicator.setCardBackgroundColor(ContextCompat.getColor(typesInfoLayout.context, accrual.tint))
        typesInfoLayout.addView(typeInfoLayout)
      }
    }
  }
}
