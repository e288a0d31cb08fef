/*
 * Binds the sheet that confirms adding collateral: four `TitleValue` rows and two
 * `MaterialButton`s, under a `LinearLayout` root. `inflate` builds the view tree and hands it to
 * `bind`, which finds the six views in order and only then calls the private constructor. The
 * first missing id ends the lookups with a `NullPointerException` naming it, so a built instance
 * never holds a null field.
 */
package com.landedor.loan_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.TitleValue;
import java.lang.NullPointerException;
import java.lang.String;
import landedor.com.R;

/**
 * Holds references only; it reads no values and sets no listeners on the views it keeps.
 */
public final class BottomFragmentConfirmCollateralAddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleValue tvAmount;

  @NonNull
  public final TitleValue tvCurrentLtv;

  @NonNull
  public final TitleValue tvLtvChangingAfterAdd;

  @NonNull
  public final TitleValue tvNewLtv;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Four parameters share the `TitleValue` type and two share `MaterialButton`, so the argument
   * order in `bind` alone decides which view each field gets.
   */
  private BottomFragmentConfirmCollateralAddingBinding(@NonNull LinearLayout rootView, @NonNull TitleValue tvAmount, @NonNull TitleValue tvCurrentLtv, @NonNull TitleValue tvLtvChangingAfterAdd, @NonNull TitleValue tvNewLtv, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvCurrentLtv = tvCurrentLtv;
    this.tvLtvChangingAfterAdd = tvLtvChangingAfterAdd;
    this.tvNewLtv = tvNewLtv;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentConfirmCollateralAddingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentConfirmCollateralAddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines so `bind` always receives the inflated root; `parent`
    // must be non-null if `attachToParent` is true.
    View root = inflater.inflate(R.layout.bottom_fragment_confirm_collateral_adding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFragmentConfirmCollateralAddingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break exits to the error path with `id` still set to the failed lookup's id.
    missingId: {
      id = R.id.tv_amount;
      // A view with this id that is not a `TitleValue` throws `ClassCastException` at this
      // assignment rather than breaking.
      TitleValue tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv;
      TitleValue tvCurrentLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtv == null) {
        break missingId;
      }

      id = R.id.tv_ltv_changing_after_add;
      TitleValue tvLtvChangingAfterAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLtvChangingAfterAdd == null) {
        break missingId;
      }

      id = R.id.tv_new_ltv;
      TitleValue tvNewLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLtv == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a `LinearLayout` throws
      // `ClassCastException`.
      return new BottomFragmentConfirmCollateralAddingBinding((LinearLayout) rootView, tvAmount, tvCurrentLtv, tvLtvChangingAfterAdd, tvNewLtv, btnConfirm, btnCancel);
    }
    // With `btn_cancel` missing, for example, the message ends in `:id/btn_cancel`, since
    // `getResourceName` returns `package:type/entry`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
