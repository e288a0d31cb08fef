/*
 * Keeps a row's root LinearLayout, its MaterialButton and its AppCompatImageView icon, each
 * assigned once in the constructor and never changed. getRoot returns the root LinearLayout.
 */
package app.ui.rows;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

public final class ListRowBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;
  public final MaterialButton button;
  public final AppCompatImageView icon;

  public ListRowBinding(LinearLayout rootView, MaterialButton button, AppCompatImageView icon) {
    this.root = rootView;
    this.button = button;
    this.icon = icon;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
