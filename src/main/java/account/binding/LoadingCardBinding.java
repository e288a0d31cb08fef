/*
 * Resolves and holds the views of a card that shows a title, subtitle, amount, status and date
 * next to a loading indicator. The static bind method looks each of seven children up by resource
 * id under a given root, in a fixed order. Only when all are found does it build the binding
 * around the root cast to FrameLayout. The first lookup that returns null ends the search and is
 * reported by its resource name in a NullPointerException.
 */
package account.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.SimpleLoading;
import landedor.com.R;

public final class LoadingCardBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so a root that is not a FrameLayout fails
   * with ClassCastException even when every child is present.
   */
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

  /**
   * Binds R.layout.fragment_deposit_page; a missing view fails with its id's name.
   */
  public static LoadingCardBinding bind(View rootView) {
    // id is reassigned before every lookup, so when one fails the code after the nested checks can
    // name exactly that view; for example a layout lacking tv_status but having card, loading,
    // tv_title, tv_subtitle and tv_amount leaves id at R.id.tv_status.
    int id = R.id.card;
    MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
      id = R.id.loading;
      SimpleLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading != null) {
        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.tv_subtitle;
          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            id = R.id.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText != null) {
              id = R.id.tv_status;
              TextView statusText = ViewBindings.findChildViewById(rootView, id);
              if (statusText != null) {
                id = R.id.tv_date;
                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                  return new LoadingCardBinding((FrameLayout) rootView, card, loading, titleText, subtitleText, amountText, statusText, dateText);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id into its
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
