/*
 * Bundles a back button, a RecyclerView and an empty-state TextView under a LinearLayout root. The
 * constructor only stores them, getRoot returns the root, and no lookup or null check happens
 * here.
 */
package screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageButton backButton;
    public final TextView emptyText;
    public final RecyclerView list;
    public final LinearLayout rootView;

    public ListBinding(LinearLayout root, AppCompatImageButton backButton, RecyclerView list, TextView emptyText) {
        this.rootView = root;
        this.backButton = backButton;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
