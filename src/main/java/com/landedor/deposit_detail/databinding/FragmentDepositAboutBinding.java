/*
 * Binds the deposit-details screen: a toolbar, eight title-and-value rows and one divider view.
 * inflate builds R.layout.fragment_deposit_about and delegates to bind. bind looks up the ten
 * children in field order and either returns an immutable instance or throws for the first id it
 * cannot find. getRoot exposes the LinearLayout root for callers that need the whole tree.
 */
package com.landedor.deposit_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.TitleValue;
import java.lang.NullPointerException;
import java.lang.String;
import landedor.com.R;

/**
 * Instances are built only by bind, after every required child has been found.
 */
public final class FragmentDepositAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TitleValue tvDepositSum;

  /**
   * A plain View, so any view class with this id satisfies the lookup, unlike the TitleValue rows,
   * which must match that class.
   */
  @NonNull
  public final View borderNearestIncoming;

  @NonNull
  public final TitleValue tvDepositDateOfNearestIncoming;

  @NonNull
  public final TitleValue tvPercentRate;

  @NonNull
  public final TitleValue tvDepositPeriod;

  @NonNull
  public final TitleValue tvDepositTotalBonus;

  @NonNull
  public final TitleValue tvDepositTotalPayment;

  @NonNull
  public final TitleValue tvDepositCreated;

  @NonNull
  public final TitleValue tvDepositDeadline;

  /**
   * Private; receives only views bind has already found and stores them unchecked.
   */
  private FragmentDepositAboutBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TitleValue tvDepositSum, @NonNull View borderNearestIncoming, @NonNull TitleValue tvDepositDateOfNearestIncoming, @NonNull TitleValue tvPercentRate, @NonNull TitleValue tvDepositPeriod, @NonNull TitleValue tvDepositTotalBonus, @NonNull TitleValue tvDepositTotalPayment, @NonNull TitleValue tvDepositCreated, @NonNull TitleValue tvDepositDeadline) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDepositSum = tvDepositSum;
    this.borderNearestIncoming = borderNearestIncoming;
    this.tvDepositDateOfNearestIncoming = tvDepositDateOfNearestIncoming;
    this.tvPercentRate = tvPercentRate;
    this.tvDepositPeriod = tvDepositPeriod;
    this.tvDepositTotalBonus = tvDepositTotalBonus;
    this.tvDepositTotalPayment = tvDepositTotalPayment;
    this.tvDepositCreated = tvDepositCreated;
    this.tvDepositDeadline = tvDepositDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is created without LayoutParams from any container.
   */
  @NonNull
  public static FragmentDepositAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so LayoutParams still come from parent, then attaches manually;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDepositAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block; only a complete set of ten views reaches the
    // constructor call.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_deposit_sum;
      TitleValue tvDepositSum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositSum == null) {
        break missingId;
      }

      id = R.id.border_nearest_incoming;
      View borderNearestIncoming = ViewBindings.findChildViewById(rootView, id);
      if (borderNearestIncoming == null) {
        break missingId;
      }

      // A view with this id that is not a TitleValue throws ClassCastException at this assignment
      // rather than being reported as missing.
      id = R.id.tv_deposit_date_of_nearest_incoming;
      TitleValue tvDepositDateOfNearestIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDateOfNearestIncoming == null) {
        break missingId;
      }

      id = R.id.tv_percent_rate;
      TitleValue tvPercentRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentRate == null) {
        break missingId;
      }

      id = R.id.tv_deposit_period;
      TitleValue tvDepositPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPeriod == null) {
        break missingId;
      }

      id = R.id.tv_deposit_total_bonus;
      TitleValue tvDepositTotalBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTotalBonus == null) {
        break missingId;
      }

      id = R.id.tv_deposit_total_payment;
      TitleValue tvDepositTotalPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTotalPayment == null) {
        break missingId;
      }

      id = R.id.tv_deposit_created;
      TitleValue tvDepositCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositCreated == null) {
        break missingId;
      }

      // Last lookup; success here means every field has a non-null view.
      id = R.id.tv_deposit_deadline;
      TitleValue tvDepositDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDeadline == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentDepositAboutBinding((LinearLayout) rootView, toolbar, tvDepositSum, borderNearestIncoming, tvDepositDateOfNearestIncoming, tvPercentRate, tvDepositPeriod, tvDepositTotalBonus, tvDepositTotalPayment, tvDepositCreated, tvDepositDeadline);
    }
    // Example: if tv_percent_rate is absent, the three lookups before it succeed, id still holds
    // R.id.tv_percent_rate, and the message ends in its package:id/tv_percent_rate name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
