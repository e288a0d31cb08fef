/*
 * Holds an embedded AddressDetailsBinding inside an outer LinearLayout returned by getRoot; it has
 * the same shape as DeliveryDetailsBinding, and its address texts are reached through summary.
 */
package order.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DeliverySummaryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AddressDetailsBinding summary;

  public DeliverySummaryBinding(LinearLayout rootView,
      AddressDetailsBinding summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
