/*
 * Holds direct references to the views of a layout with tabs and a pager, plus a
 * ServiceScreenBinding. The views are a pager container, a swipe-refresh layout, an error state, a
 * tab layout, a toolbar, a plain View field and a ViewPager2. Fields are final and set once by the
 * constructor, and getRoot returns the outer LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.ErrorState;

import app.ui.binding.ServiceScreenBinding;

public final class TabbedBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout pagerContainer;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * A binding object rather than a view, so its views are reached through it.
   */
  public final ServiceScreenBinding includedBinding;

  public final ErrorState errorState;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final View emptyView;

  public final ViewPager2 viewPager;

  /**
   * Arguments are stored without checks. root and pagerContainer are both LinearLayout, so the
   * compiler does not enforce their order.
   */
  public TabbedBinding(LinearLayout root, LinearLayout pagerContainer,
      SwipeRefreshLayout refreshLayout, ServiceScreenBinding includedBinding,
      ErrorState errorState, TabLayout tabLayout, MaterialToolbar toolbar, View emptyView,
      ViewPager2 viewPager) {
    this.root = root;
    this.pagerContainer = pagerContainer;
    this.refreshLayout = refreshLayout;
    this.includedBinding = includedBinding;
    this.errorState = errorState;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
