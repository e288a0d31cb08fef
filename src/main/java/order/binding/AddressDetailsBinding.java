/*
 * Resolves and holds the text views of a delivery address: country, delivery address, name, phone
 * and surname. bind looks the five views up under a root in that order inside a labelled block.
 * The first null lookup breaks out of the block and is reported by resource name in a
 * NullPointerException, and only a full set produces a binding around the root cast to
 * LinearLayout. The order of the checks decides which id is named when several views are missing.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import landedor.com.R;

public final class AddressDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView country;

  public final TextView deliveryAddress;

  public final TextView name;

  public final TextView phone;

  public final TextView surname;

  public AddressDetailsBinding(LinearLayout rootView, TextView country,
      TextView deliveryAddress, TextView name, TextView phone,
      TextView surname) {
    this.rootView = rootView;
    this.country = country;
    this.deliveryAddress = deliveryAddress;
    this.name = name;
    this.phone = phone;
    this.surname = surname;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayout passes every lookup but then fails the cast at construction
   * with ClassCastException.
   */
  public static AddressDetailsBinding bind(View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_country;
      TextView country = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView deliveryAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_surname;
      TextView surname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      return new AddressDetailsBinding((LinearLayout) rootView, country, deliveryAddress, name,
          phone, surname);
    }
    // Reachable only through break missingId, since the block otherwise returns; id still names
    // the failing lookup, e.g. R.id.tv_phone when only the phone view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
