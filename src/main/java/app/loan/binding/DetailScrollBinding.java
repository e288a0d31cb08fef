/*
 * Holds direct references to one scrolling layout's views: two buttons, an action container, a
 * progress bar, a small error state and seven TitleValue rows. All fields are final and come
 * straight from constructor arguments, and getRoot returns the NestedScrollView root.
 */
package app.loan.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.SmallErrorState;
import com.landedor.global.widgets.TitleValue;

public final class DetailScrollBinding implements androidx.viewbinding.ViewBinding {
  public final NestedScrollView root;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final LinearLayout actionContainer;

  public final ProgressBar progressBar;

  public final SmallErrorState errorState;

  /**
   * The seven TitleValue fields share one type, so the compiler cannot catch a swap among their
   * constructor arguments; only the position of each argument decides which field it fills.
   */
  public final TitleValue firstValue;

  public final TitleValue secondValue;

  public final TitleValue thirdValue;

  public final TitleValue fourthValue;

  public final TitleValue fifthValue;

  public final TitleValue sixthValue;

  public final TitleValue seventhValue;

  /**
   * No null checks are done here; a null argument is stored and fails only when that field is
   * used.
   */
  public DetailScrollBinding(NestedScrollView root, MaterialButton primaryButton,
      MaterialButton secondaryButton, LinearLayout actionContainer, ProgressBar progressBar,
      SmallErrorState errorState, TitleValue firstValue, TitleValue secondValue,
      TitleValue thirdValue, TitleValue fourthValue, TitleValue fifthValue, TitleValue sixthValue,
      TitleValue seventhValue) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionContainer = actionContainer;
    this.progressBar = progressBar;
    this.errorState = errorState;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
    this.sixthValue = sixthValue;
    this.seventhValue = seventhValue;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
