/*
 * Holds the views of a confirmation row: confirm and cancel buttons, an agreement checkbox and a
 * terms text, all under a LinearLayout that getRoot returns. The constructor stores the references
 * unchecked. The two buttons share a type, so swapping those arguments would wire confirm handling
 * to the cancel view.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckoutActionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton confirmButton;

  public final MaterialButton cancelButton;

  public final MaterialCheckBox agreeCheckBox;

  public final TextView termsText;

  public CheckoutActionBinding(LinearLayout rootView,
      MaterialButton confirmButton, MaterialButton cancelButton,
      MaterialCheckBox agreeCheckBox, TextView termsText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.agreeCheckBox = agreeCheckBox;
    this.termsText = termsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
