/*
 * Pairs a root LinearLayout with one RecyclerView, both fixed at construction. getRoot returns the
 * LinearLayout as a View.
 */
package app.ui.rows;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class GridBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;

  public GridBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
