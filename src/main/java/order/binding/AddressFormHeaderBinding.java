/*
 * Pairs an embedded AddressFormBinding with a message text under one LinearLayout. getRoot returns
 * this outer layout, not the form's own root, so the form's views are reached through the form
 * field.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AddressFormHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddressFormBinding form;

  public final TextView message;

  public AddressFormHeaderBinding(LinearLayout rootView,
      AddressFormBinding form, TextView message) {
    this.rootView = rootView;
    this.form = form;
    this.message = message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
