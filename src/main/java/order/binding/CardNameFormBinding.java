/*
 * Combines a card-name input and a TextInputLayout with an embedded AddressFormBinding under one
 * LinearLayout. nameInput here is a different field from form.nameInput, so code filling in a name
 * must pick the one it means. getRoot returns the outer layout rather than the form's root.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardNameFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextInputEditText nameInput;

  public final AddressFormBinding form;

  public final TextInputLayout cardNameLayout;

  public CardNameFormBinding(LinearLayout rootView,
      TextInputEditText nameInput, AddressFormBinding form,
      TextInputLayout cardNameLayout) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.form = form;
    this.cardNameLayout = cardNameLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
