package screens;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabsScreenBinding implements v4.a_2 {
    public final ViewPager2 pager;
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    /**
     * tabLayout comes before toolbar here. The four types differ, so a misordered call fails to
     * compile.
     */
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
}
