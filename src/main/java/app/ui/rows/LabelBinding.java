/*
 * Wraps a single TextView that is itself the root, so getRoot returns that TextView.
 */
package app.ui.rows;

import android.view.View;
import android.widget.TextView;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
  public final TextView root;

  public LabelBinding(TextView rootView) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
