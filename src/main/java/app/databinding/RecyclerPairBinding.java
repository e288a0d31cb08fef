/*
 * Holds two RecyclerView references, first and second. getRoot returns the first, and the second
 * is available only through its field.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView first;
    public final RecyclerView second;
    @Override
    public final View getRoot() {
        return this.first;
    }

    public RecyclerPairBinding(RecyclerView first, RecyclerView second) {
        this.first = first;
        this.second = second;
    }
}
