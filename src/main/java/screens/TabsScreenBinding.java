/*
 * Binds the fragment_additional_jet_properties layout. inflate builds the tree unattached, adds it
 * to the parent when asked, and passes it to bind, which finds the tab layout, toolbar and
 * ViewPager2 by id before building the binding. Code that already holds the inflated view calls
 * bind directly. getRoot returns the LinearLayout root.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import landedor.com.R;

public final class TabsScreenBinding implements ViewBinding {
    public final ViewPager2 pager;
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    public TabsScreenBinding(LinearLayout root, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 pager) {
        this.rootView = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets it supply layout params, while the returned
        // view stays the inflated root.
        View root = inflater.inflate(R.layout.fragment_additional_jet_properties, parent, false);
        // parent must be non-null when attachToParent is true, despite @Nullable, or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the tabs, the toolbar and the pager (vp_properties) in that order; the first one
     * missing throws NullPointerException naming its id.
     */
    @NonNull
    public static TabsScreenBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.vp_properties;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Reached only when all three views exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new TabsScreenBinding((LinearLayout) rootView, tabLayout, toolbar, pager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
