/*
 * Holds typed references to the views of an account screen inside a CoordinatorLayout: a toolbar
 * with title and subtitle texts, three account action views, tabs with a ViewPager2, a
 * RecyclerView, an error state, an empty text and container and frame layouts. The constructor
 * stores the references as given without checks. getRoot returns the coordinator so callers can
 * attach the full hierarchy.
 */
package account.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountActionView;
import com.landedor.global.widgets.ErrorState;

public final class MainBinding implements ViewBinding {
  /**
   * The outermost view; getRoot returns this, not container or frame.
   */
  public final CoordinatorLayout rootView;

  public final AccountActionView firstAction;

  public final AccountActionView secondAction;

  public final AccountActionView thirdAction;

  public final ConstraintLayout container;

  public final FrameLayout frame;

  public final RecyclerView recycler;

  public final ErrorState errorState;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;
  public final TextView emptyText;

  public final ViewPager2 pager;

  /**
   * Parameter order matches field order; because several parameters share a type (three
   * AccountActionView and three TextView), swapping arguments compiles but binds the wrong views.
   */
  public MainBinding(CoordinatorLayout rootView, AccountActionView firstAction,
      AccountActionView secondAction, AccountActionView thirdAction,
      ConstraintLayout container, FrameLayout frame,
      RecyclerView recycler, ErrorState errorState, TabLayout tabs,
      Toolbar toolbar, TextView titleText, TextView subtitleText, TextView emptyText,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.container = container;
    this.frame = frame;
    this.recycler = recycler;
    this.errorState = errorState;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
