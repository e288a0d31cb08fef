package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.global.widgets.SimpleLoading;
import com.landedor.global.widgets.SmallErrorState;
import com.landedor.global.widgets.TitleValue;

import app.ui.binding.AmountCardBinding;

/**
 * Holds the views of one layout; getRoot() hands back root, the ConstraintLayout.
 */
public final class HomeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialCardView card;

  public final AccountEditText accountInput;

  /**
   * A nested binding object rather than a View.
   */
  public final AmountCardBinding headerBinding;

  public final LinearLayout contentLayout;

  public final SimpleLoading loadingView;

  public final RecyclerView recyclerView;

  public final SmallErrorState firstErrorState;

  public final SmallErrorState secondErrorState;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  public final TitleValue firstValue;

  public final TitleValue secondValue;

  public final TitleValue thirdValue;

  public final TitleValue fourthValue;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TitleValue fifthValue;

  /**
   * Stores each argument as given, without null checks. Five TitleValue, four TextView and two
   * SmallErrorState parameters share types, so swapped arguments of the same type compile and bind
   * the wrong view.
   */
  public HomeBinding(ConstraintLayout root, MaterialCardView card, AccountEditText accountInput,
      AmountCardBinding headerBinding, LinearLayout contentLayout, SimpleLoading loadingView,
      RecyclerView recyclerView, SmallErrorState firstErrorState,
      SmallErrorState secondErrorState, TabLayout tabLayout, MaterialToolbar toolbar,
      TextView titleText, TitleValue firstValue, TitleValue secondValue, TitleValue thirdValue,
      TitleValue fourthValue, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TitleValue fifthValue) {
    this.root = root;
    this.card = card;
    this.accountInput = accountInput;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.firstErrorState = firstErrorState;
    this.secondErrorState = secondErrorState;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fifthValue = fifthValue;
  }

  /**
   * Returns the same root passed to the constructor on every call.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
