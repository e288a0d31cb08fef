/*
 * View binding that holds a linear-layout root and the recycler view placed in it. getRoot returns
 * the root, as the ViewBinding interface requires.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView list;

    public ListBinding(LinearLayout rootView, RecyclerView listView) {
        this.root = rootView;
        this.list = listView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
