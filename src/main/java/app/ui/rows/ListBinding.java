/*
 * Has the same shape as GridBinding: a root LinearLayout and one RecyclerView, stored once in the
 * constructor. getRoot returns the LinearLayout.
 */
package app.ui.rows;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;

  public ListBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
