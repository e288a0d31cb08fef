package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements v4.a_2 {
  public final RecyclerView root;

  public final RecyclerView firstList;

  /**
   * root and firstList share a type, so swapped arguments still compile.
   */
  public ListBinding(RecyclerView root, RecyclerView firstList) {
    this.root = root;
    this.firstList = firstList;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
