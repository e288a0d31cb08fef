/*
 * Resolves and holds the views of an address entry form: a country auto-complete field, text
 * inputs for address, name, phone and surname, five TextInputLayouts for the same fields, and a
 * card-name message text. bind looks up all eleven children under a root in a fixed order, inputs
 * first, then layouts, then the message, and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. Only when every lookup succeeds does it build the
 * binding around the root cast to LinearLayout. AddressFormHeaderBinding and CardNameFormBinding
 * hold an instance as their form field.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import landedor.com.R;

public final class AddressFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The country field is an auto-complete view, unlike the other four inputs, which are
   * TextInputEditText.
   */
  public final MaterialAutoCompleteTextView countryInput;

  public final TextInputEditText addressInput;

  public final TextInputEditText nameInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText surnameInput;

  /**
   * All five layout fields share the TextInputLayout type, so the constructor's argument order is
   * the only thing pairing a layout with its field.
   */
  public final TextInputLayout addressLayout;

  public final TextInputLayout countryLayout;

  public final TextInputLayout nameLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout surnameLayout;

  public final TextView cardNameMessage;

  /**
   * Takes the root and eleven views in field order; no argument is checked for null, so only bind
   * guarantees a complete binding.
   */
  public AddressFormBinding(LinearLayout rootView,
      MaterialAutoCompleteTextView countryInput,
      TextInputEditText addressInput, TextInputEditText nameInput,
      TextInputEditText phoneInput, TextInputEditText surnameInput,
      TextInputLayout addressLayout, TextInputLayout countryLayout,
      TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputLayout surnameLayout, TextView cardNameMessage) {
    this.rootView = rootView;
    this.countryInput = countryInput;
    this.addressInput = addressInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.surnameInput = surnameInput;
    this.addressLayout = addressLayout;
    this.countryLayout = countryLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.surnameLayout = surnameLayout;
    this.cardNameMessage = cardNameMessage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each cast to a concrete widget type is unchecked: a child with the right id but a different
   * class fails with ClassCastException instead of the missing-view message.
   */
  public static AddressFormBinding bind(View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on break, it holds the failing id; if both
      // et_phone and til_name are absent, et_phone is reported because inputs are checked before
      // layouts.
      id = R.id.auto_tv_country;
      MaterialAutoCompleteTextView countryInput = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_surname;
      TextInputEditText surnameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.til_country;
      TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.til_surname;
      TextInputLayout surnameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.tv_card_name_message;
      TextView cardNameMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNameMessage == null) {
        break missingId;
      }

      return new AddressFormBinding((LinearLayout) rootView, countryInput, addressInput, nameInput,
          phoneInput, surnameInput, addressLayout, countryLayout, nameLayout, phoneLayout,
          surnameLayout, cardNameMessage);
    }
    // Runs only after a break; getResourceName converts id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
