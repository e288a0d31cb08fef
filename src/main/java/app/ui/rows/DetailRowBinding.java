/*
 * Keeps references to a row's root LinearLayout, two MaterialButtons, and the title and value
 * TextViews, all set once in the constructor. getRoot hands back the root as a plain View.
 */
package app.ui.rows;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class DetailRowBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;
  public final MaterialButton button;
  public final MaterialButton materialButton2;
  public final TextView title;
  public final TextView value;

  /**
   * Each argument is stored as given, with no checks.
   */
  public DetailRowBinding(LinearLayout rootView, MaterialButton button,
      MaterialButton materialButton2, TextView title, TextView value) {
    this.root = rootView;
    this.button = button;
    this.materialButton2 = materialButton2;
    this.title = title;
    this.value = value;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
