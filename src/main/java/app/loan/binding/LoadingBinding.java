/*
 * Holds direct references to the views of one layout: an account input, a content container, a
 * full-screen loading view, an LTV indicator, a progress bar, a toolbar, two texts and an
 * AmountCardBinding. Fields are final and set only by the constructor, and getRoot returns the
 * outer LinearLayout.
 */
package app.loan.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.global.widgets.FullScreenLoading;
import com.landedor.loan_detail.LtvIndicator;

import app.ui.binding.AmountCardBinding;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final AccountEditText accountInput;

  /**
   * A binding object, not a view, so its views are reached through it.
   */
  public final AmountCardBinding includedBinding;

  public final LinearLayout contentContainer;

  public final FullScreenLoading fullLoading;

  public final LtvIndicator ltvIndicator;

  public final ProgressBar progressBar;

  public final MaterialToolbar toolbar;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Arguments are stored as given, without null checks. The two LinearLayout parameters and the
   * two TextView parameters share types, so swapping either pair compiles unnoticed.
   */
  public LoadingBinding(LinearLayout root, AccountEditText accountInput,
      AmountCardBinding includedBinding, LinearLayout contentContainer, FullScreenLoading fullLoading,
      LtvIndicator ltvIndicator, ProgressBar progressBar, MaterialToolbar toolbar,
      TextView firstText, TextView secondText) {
    this.root = root;
    this.accountInput = accountInput;
    this.includedBinding = includedBinding;
    this.contentContainer = contentContainer;
    this.fullLoading = fullLoading;
    this.ltvIndicator = ltvIndicator;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
