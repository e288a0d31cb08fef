/*
 * Holds typed references to one profile row laid out in a ConstraintLayout: a shaped avatar image
 * and text views for name, email, phone, role and status. The constructor only stores what it is
 * given, and getRoot returns the ConstraintLayout that represents the row.
 */
package account.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final AppCompatTextView nameText;

  public final AppCompatTextView emailText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView roleText;

  public final AppCompatTextView statusText;

  /**
   * All five text parameters share the AppCompatTextView type, so their order alone decides which
   * field each view lands in.
   */
  public ProfileItemBinding(ConstraintLayout rootView,
      ShapeableImageView avatar, AppCompatTextView nameText,
      AppCompatTextView emailText, AppCompatTextView phoneText,
      AppCompatTextView roleText, AppCompatTextView statusText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.roleText = roleText;
    this.statusText = statusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
