/*
 * Wraps an embedded AddressDetailsBinding in an outer LinearLayout; getRoot returns that outer
 * layout, and the address texts are reached through summary.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DeliveryDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddressDetailsBinding summary;

  public DeliveryDetailsBinding(LinearLayout rootView,
      AddressDetailsBinding summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
