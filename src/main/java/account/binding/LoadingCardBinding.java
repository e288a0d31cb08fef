package account.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.SimpleLoading;

/**
 * Binding with a FrameLayout root: a card, a loading widget and five TextViews. The TextViews
 * share a type, so argument order is unchecked.
 */
public final class LoadingCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialCardView card;

  public final SimpleLoading loading;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView statusText;

  public final TextView dateText;

  public LoadingCardBinding(FrameLayout rootView, MaterialCardView card,
      SimpleLoading loading, TextView titleText, TextView subtitleText,
      TextView amountText, TextView statusText, TextView dateText) {
    this.rootView = rootView;
    this.card = card;
    this.loading = loading;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
