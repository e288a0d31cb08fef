/*
 * Gives typed access to the views of one layout and resolves every required view before the object
 * exists. inflate builds the layout, adds it to the parent only when asked, and passes the new
 * root to bind. bind walks the required ids in a fixed order and either returns a binding whose
 * view fields are all non-null or throws a NullPointerException. The constructor itself checks
 * nothing, so that guarantee holds only for instances made by bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.global.widgets.SimpleLoading;
import com.landedor.global.widgets.SmallErrorState;
import com.landedor.global.widgets.TitleValue;

import app.ui.binding.AmountCardBinding;
import landedor.com.R;

/**
 * Holds the views of one layout (the create-deposit screen, fragment_create_deposit); getRoot()
 * hands back root, the ConstraintLayout.
 */
public final class HomeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialCardView card;

  public final AccountEditText accountInput;

  /**
   * A child binding built by bind from the view with id layout_continue_block, not a view itself.
   */
  public final AmountCardBinding headerBinding;

  public final LinearLayout contentLayout;

  public final SimpleLoading loadingView;

  public final RecyclerView recyclerView;

  /**
   * bind resolves this from state_error_calculation, and secondErrorState from state_error_limits.
   */
  public final SmallErrorState firstErrorState;

  public final SmallErrorState secondErrorState;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  /**
   * In bind, firstValue to fourthValue come from tv_deposit_period, tv_deposit_amount,
   * tv_deposit_bonus and tv_deposit_overall. fifthValue comes from tv_deposit_rate, which is
   * looked up last.
   */
  public final TitleValue firstValue;

  public final TitleValue secondValue;

  public final TitleValue thirdValue;

  public final TitleValue fourthValue;

  /**
   * bind maps firstLabel, secondLabel and thirdLabel to tv_deposit_type_condition, tv_max_limit
   * and tv_min_limit, and titleText to tv_available_balance.
   */
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TitleValue fifthValue;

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

  @Override
  public View getRoot() {
    return root;
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the View returned is the layout's own root and
    // not the parent, which is what bind expects. A non-null parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_create_deposit, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind runs, so if a child is missing, bind throws
    // after the layout is already attached.
    return bind(root);
  }

  /**
   * Looks the views up one by one; the first one missing is named in the exception.
   */
  public static HomeBinding bind(View rootView) {
    // id is overwritten before each lookup, so it always holds the id being looked up. When a
    // lookup returns null and control falls out of the nested ifs, id still names that view for
    // the message below.
    int id = R.id.cv_deposit_calculation;
    // The generic result is cast to the declared type on assignment, so a view found under this id
    // but of another class throws ClassCastException rather than the missing-view error.
    MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
      id = R.id.et_deposit_amount;
      AccountEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput != null) {
        id = R.id.layout_continue_block;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
          // The included block is bound before the remaining lookups, so any exception from
          // AmountCardBinding.bind surfaces here, ahead of the checks on later ids.
          AmountCardBinding headerBinding = AmountCardBinding.bind(header);
          id = R.id.ll_deposit_content;
          LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
          if (contentLayout != null) {
            id = R.id.loading_calculation;
            SimpleLoading loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
              id = R.id.rv_deposit_condition_holder;
              RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
              if (recyclerView != null) {
                id = R.id.state_error_calculation;
                SmallErrorState firstErrorState = ViewBindings.findChildViewById(rootView, id);
                if (firstErrorState != null) {
                  id = R.id.state_error_limits;
                  SmallErrorState secondErrorState = ViewBindings.findChildViewById(rootView, id);
                  if (secondErrorState != null) {
                    id = R.id.tl_deposit_type;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                      id = R.id.toolbar;
                      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                      if (toolbar != null) {
                        id = R.id.tv_available_balance;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                          id = R.id.tv_deposit_period;
                          TitleValue firstValue = ViewBindings.findChildViewById(rootView, id);
                          if (firstValue != null) {
                            id = R.id.tv_deposit_amount;
                            TitleValue secondValue = ViewBindings.findChildViewById(rootView, id);
                            if (secondValue != null) {
                              id = R.id.tv_deposit_bonus;
                              TitleValue thirdValue = ViewBindings.findChildViewById(rootView, id);
                              if (thirdValue != null) {
                                id = R.id.tv_deposit_overall;
                                TitleValue fourthValue = ViewBindings.findChildViewById(rootView, id);
                                if (fourthValue != null) {
                                  id = R.id.tv_deposit_type_condition;
                                  TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                                  if (firstLabel != null) {
                                    id = R.id.tv_max_limit;
                                    TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (secondLabel != null) {
                                      id = R.id.tv_min_limit;
                                      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                      if (thirdLabel != null) {
                                        id = R.id.tv_deposit_rate;
                                        TitleValue fifthValue = ViewBindings.findChildViewById(rootView, id);
                                        if (fifthValue != null) {
                                          // rootView is cast only after every child has been
                                          // found; a root that is not a ConstraintLayout throws
                                          // ClassCastException at this point.
                                          return new HomeBinding((ConstraintLayout) rootView, card, accountInput,
                                              headerBinding, contentLayout, loadingView, recyclerView, firstErrorState,
                                              secondErrorState, tabLayout, toolbar, titleText, firstValue, secondValue,
                                              thirdValue, fourthValue, firstLabel, secondLabel, thirdLabel, fifthValue);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only through a failed lookup. For example, if every view up to tv_deposit_amount
    // exists but tv_deposit_bonus does not, id is still R.id.tv_deposit_bonus, and the message
    // ends with that id's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
