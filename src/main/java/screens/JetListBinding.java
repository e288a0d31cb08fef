/*
 * Holds the views of a jet list screen: filter, progress bar, list, error state, toolbar and four
 * texts, under a LinearLayout root. The constructor only stores what it is given and getRoot
 * returns the root, so the caller decides which view reaches each field.
 */
package screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.jet_rental.widget.JetFilterView;

public final class JetListBinding implements androidx.viewbinding.ViewBinding {
    public final TextView emptyText;
    public final ErrorState errorState;
    public final JetFilterView filterView;
    public final AppCompatTextView footerText;
    public final AppCompatTextView headerText;
    public final TextView headerSubtext;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;

    /**
     * headerText and footerText are AppCompatTextView, while headerSubtext and emptyText accept
     * any TextView. Arguments are matched by position, so same-typed views can be swapped without
     * a compile error.
     */
    public JetListBinding(LinearLayout root, JetFilterView filterView, ProgressBar progressBar, RecyclerView list, ErrorState errorState, MaterialToolbar toolbar, AppCompatTextView headerText, TextView headerSubtext, AppCompatTextView footerText, TextView emptyText) {
        this.rootView = root;
        this.filterView = filterView;
        this.progressBar = progressBar;
        this.list = list;
        this.errorState = errorState;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.headerSubtext = headerSubtext;
        this.footerText = footerText;
        this.emptyText = emptyText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
