/*
 * Holds typed references to the views of one scrolling details screen: a toolbar, a loading
 * indicator, a message view, three title-value rows and an approve and a reject button. The
 * constructor only stores the references it receives and checks none of them for null. getRoot
 * hands back the NestedScrollView so callers can attach the whole screen at once.
 */
package account.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.MessageView;
import com.landedor.global.widgets.SimpleLoading;
import com.landedor.global.widgets.TitleValue;

public final class DetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as the single view that stands for the whole binding.
   */
  public final NestedScrollView rootView;

  public final MaterialButton approveButton;

  public final MaterialButton rejectButton;

  public final MessageView messageView;

  public final SimpleLoading loading;

  public final MaterialToolbar toolbar;

  public final TitleValue firstValue;

  public final TitleValue secondValue;

  public final TitleValue thirdValue;

  /**
   * The two MaterialButton and three TitleValue parameters share types, so argument order alone
   * decides which view becomes approve, reject, first, second or third; swapped arguments still
   * compile.
   */
  public DetailsBinding(NestedScrollView rootView, MaterialButton approveButton,
      MaterialButton rejectButton, MessageView messageView,
      SimpleLoading loading, MaterialToolbar toolbar,
      TitleValue firstValue, TitleValue secondValue, TitleValue thirdValue) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.rejectButton = rejectButton;
    this.messageView = messageView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
