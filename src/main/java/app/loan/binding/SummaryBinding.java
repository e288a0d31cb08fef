/*
 * Holds direct references to the views of one layout: a divider, a toolbar, eight TitleValue rows
 * and three TextView labels. Fields are final and set once by the constructor from arguments given
 * in declaration order, and getRoot returns the LinearLayout root.
 */
package app.loan.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.Divider;
import com.landedor.global.widgets.TitleValue;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final Divider divider;

  public final MaterialToolbar toolbar;

  public final TitleValue firstValue;

  public final TitleValue secondValue;

  public final TitleValue thirdValue;

  public final TitleValue fourthValue;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  /**
   * fifthValue to eighthValue come after the three labels in both declaration and constructor
   * order, so positional callers must place them there and not next to fourthValue.
   */
  public final TitleValue fifthValue;

  public final TitleValue sixthValue;

  public final TitleValue seventhValue;

  public final TitleValue eighthValue;

  /**
   * Within the TitleValue group and the TextView group every parameter shares a type, so a
   * misordered call compiles; nothing is checked for null.
   */
  public SummaryBinding(LinearLayout root, Divider divider, MaterialToolbar toolbar,
      TitleValue firstValue, TitleValue secondValue, TitleValue thirdValue, TitleValue fourthValue,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TitleValue fifthValue,
      TitleValue sixthValue, TitleValue seventhValue, TitleValue eighthValue) {
    this.root = root;
    this.divider = divider;
    this.toolbar = toolbar;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fifthValue = fifthValue;
    this.sixthValue = sixthValue;
    this.seventhValue = seventhValue;
    this.eighthValue = eighthValue;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
