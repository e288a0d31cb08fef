/*
 * Holds typed references into the fragment_loan_details layout: a toolbar, nine TitleValue
 * widgets, three TextViews and one plain View under a LinearLayout root. Either inflate overload
 * builds the hierarchy and calls bind. bind resolves every id in order inside a labeled block and
 * constructs the binding only when all thirteen are found; otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.TitleValue;
import java.lang.NullPointerException;
import java.lang.String;
import landedor.com.R;

public final class FragmentLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TitleValue tvLoanAmount;

  @NonNull
  public final TitleValue tvCollateralAmount;

  @NonNull
  public final TitleValue tvRepaymentAmount;

  @NonNull
  public final TitleValue tvFactRepaymentAmount;

  /**
   * Looked up as a plain View, so any view class under divider_fact_repayment satisfies bind; only
   * its presence is required.
   */
  @NonNull
  public final View dividerFactRepayment;

  @NonNull
  public final TitleValue tvHourlyRate;

  @NonNull
  public final TitleValue tvTotalLoanPercentSum;

  @NonNull
  public final TitleValue tvInitialLtv;

  /**
   * Unlike the TitleValue rows, these three are plain TextViews found under separate ids, so the
   * title and the two values beside it are each set on their own view.
   */
  @NonNull
  public final TextView tvLiquidationPriceTitle;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvLiquidationLtv;

  @NonNull
  public final TitleValue tvLoanPeriod;

  /**
   * Private, so instances come only from bind, where every argument has passed a null check; each
   * argument is stored as given.
   */
  private FragmentLoanDetailsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TitleValue tvLoanAmount, @NonNull TitleValue tvCollateralAmount, @NonNull TitleValue tvRepaymentAmount, @NonNull TitleValue tvFactRepaymentAmount, @NonNull View dividerFactRepayment, @NonNull TitleValue tvHourlyRate, @NonNull TitleValue tvTotalLoanPercentSum, @NonNull TitleValue tvInitialLtv, @NonNull TextView tvLiquidationPriceTitle, @NonNull TextView tvLiquidationPrice, @NonNull TextView tvLiquidationLtv, @NonNull TitleValue tvLoanPeriod) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLoanAmount = tvLoanAmount;
    this.tvCollateralAmount = tvCollateralAmount;
    this.tvRepaymentAmount = tvRepaymentAmount;
    this.tvFactRepaymentAmount = tvFactRepaymentAmount;
    this.dividerFactRepayment = dividerFactRepayment;
    this.tvHourlyRate = tvHourlyRate;
    this.tvTotalLoanPercentSum = tvTotalLoanPercentSum;
    this.tvInitialLtv = tvInitialLtv;
    this.tvLiquidationPriceTitle = tvLiquidationPriceTitle;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvLiquidationLtv = tvLiquidationLtv;
    this.tvLoanPeriod = tvLoanPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's XML layout params are not
   * resolved against any container, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentLoanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, because inflate with attachToRoot true
    // returns the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_loan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if tv_hourly_rate is absent, the first six lookups succeed, id is left as
    // tv_hourly_rate, and the message after the block names it.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TitleValue tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_collateral_amount;
      TitleValue tvCollateralAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAmount == null) {
        break missingId;
      }

      id = R.id.tv_repayment_amount;
      TitleValue tvRepaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_fact_repayment_amount;
      TitleValue tvFactRepaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFactRepaymentAmount == null) {
        break missingId;
      }

      id = R.id.divider_fact_repayment;
      View dividerFactRepayment = ViewBindings.findChildViewById(rootView, id);
      if (dividerFactRepayment == null) {
        break missingId;
      }

      id = R.id.tv_hourly_rate;
      TitleValue tvHourlyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyRate == null) {
        break missingId;
      }

      id = R.id.tv_total_loan_percent_sum;
      TitleValue tvTotalLoanPercentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLoanPercentSum == null) {
        break missingId;
      }

      id = R.id.tv_initial_ltv;
      TitleValue tvInitialLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialLtv == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price_title;
      TextView tvLiquidationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv;
      TextView tvLiquidationLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationLtv == null) {
        break missingId;
      }

      id = R.id.tv_loan_period;
      TitleValue tvLoanPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanPeriod == null) {
        break missingId;
      }

      // The only normal exit: any break skips this return and falls through to the throw. The cast
      // fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentLoanDetailsBinding((LinearLayout) rootView, toolbar, tvLoanAmount, tvCollateralAmount, tvRepaymentAmount, tvFactRepaymentAmount, dividerFactRepayment, tvHourlyRate, tvTotalLoanPercentSum, tvInitialLtv, tvLiquidationPriceTitle, tvLiquidationPrice, tvLiquidationLtv, tvLoanPeriod);
    }
    // Only reached by a break, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
