/*
 * Holds a title text and an embedded AddressDetailsBinding inside one LinearLayout. getRoot
 * returns the outer layout; the five address texts are reached through summary, whose own root is
 * a separate LinearLayout.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AddressSummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddressDetailsBinding summary;

  public final TextView title;

  public AddressSummaryBinding(LinearLayout rootView,
      AddressDetailsBinding summary, TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
