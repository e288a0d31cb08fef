/*
 * Holds two RecyclerView references, root and firstList, both set once by the constructor; getRoot
 * returns root, and nothing here requires the two to be different objects.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final RecyclerView root;

  public final RecyclerView firstList;

  public ListBinding(RecyclerView root, RecyclerView firstList) {
    this.root = root;
    this.firstList = firstList;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
