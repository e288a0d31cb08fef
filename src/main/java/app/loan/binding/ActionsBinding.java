/*
 * Holds direct references to the views of one screen: six buttons, three cards, two loading
 * indicators, an LTV indicator, two message views, an error state, a toolbar and a title text,
 * plus two SelectableItemBinding fields. Every field is final and is set only by the constructor,
 * which stores its arguments as given without lookups or checks. getRoot exposes the outer
 * LinearLayout.
 */
package app.loan.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ElevatedButton;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.MessageView;
import com.landedor.global.widgets.SimpleLoading;
import com.landedor.loan_detail.LtvIndicator;

import app.databinding.SelectableItemBinding;

public final class ActionsBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final MaterialButton firstButton;

  public final ElevatedButton secondButton;

  public final ElevatedButton thirdButton;

  public final MaterialButton fourthButton;

  public final ElevatedButton fifthButton;

  public final ElevatedButton sixthButton;

  /**
   * Holds another binding object rather than a view, so callers reach its views through it;
   * secondRow is the same.
   */
  public final SelectableItemBinding firstRow;

  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public final MaterialCardView thirdCard;

  public final SimpleLoading firstLoading;

  public final SimpleLoading secondLoading;

  public final LtvIndicator ltvIndicator;

  public final MessageView firstMessage;

  public final MessageView secondMessage;

  public final SelectableItemBinding secondRow;

  public final ErrorState errorState;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  /**
   * Several parameters share a type: four ElevatedButton, two MaterialButton, three
   * MaterialCardView and two SimpleLoading. Passing them in the wrong order still compiles and
   * silently swaps the fields; nulls are stored as given.
   */
  public ActionsBinding(LinearLayout root, MaterialButton firstButton,
      ElevatedButton secondButton, ElevatedButton thirdButton, MaterialButton fourthButton,
      ElevatedButton fifthButton, ElevatedButton sixthButton, SelectableItemBinding firstRow,
      MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard,
      SimpleLoading firstLoading, SimpleLoading secondLoading, LtvIndicator ltvIndicator,
      MessageView firstMessage, MessageView secondMessage, SelectableItemBinding secondRow,
      ErrorState errorState, MaterialToolbar toolbar, TextView titleText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.firstRow = firstRow;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstLoading = firstLoading;
    this.secondLoading = secondLoading;
    this.ltvIndicator = ltvIndicator;
    this.firstMessage = firstMessage;
    this.secondMessage = secondMessage;
    this.secondRow = secondRow;
    this.errorState = errorState;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Meets the ViewBinding contract with the LinearLayout passed in as root.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
