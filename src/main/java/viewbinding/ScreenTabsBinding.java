/*
 * Typed holder for a tabbed screen: a ConstraintLayout root with a toolbar, a linear container, a
 * TabLayout and a ViewPager2 for its pages, with the root returned to callers through getRoot.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ScreenTabsBinding implements ViewBinding {
    public final LinearLayout linearContainer;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Only assigns references; the TabLayout and ViewPager2 are not connected to each other here.
     */
    public ScreenTabsBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TabLayout tabLayout2, Toolbar toolbar2, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.linearContainer = linearLayout;
        this.tabLayout = tabLayout2;
        this.toolbar = toolbar2;
        this.viewPager = viewPager2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
