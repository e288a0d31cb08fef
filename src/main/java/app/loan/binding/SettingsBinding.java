/*
 * Holds direct references to the views of one layout, plus two binding-typed fields. Among the
 * views are an account input, two lists, two switches, a message view, a progress bar, a small
 * error state, a toolbar and four texts. Every field is final and set only by the constructor,
 * which stores its arguments as given, and getRoot returns the outer LinearLayout.
 */
package app.loan.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.landedor.global.widgets.AccountEditText;
import com.landedor.global.widgets.MessageView;
import com.landedor.global.widgets.SmallErrorState;

import app.databinding.SelectableItemBinding;
import app.ui.binding.AmountCardBinding;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final AccountEditText accountInput;

  public final AmountCardBinding includedBinding;

  public final MessageView messageView;

  public final ProgressBar progressBar;

  /**
   * Despite its name this field is a SelectableItemBinding, not a view group; like
   * includedBinding, it is a binding object whose views are reached through it.
   */
  public final SelectableItemBinding listContainer;

  /**
   * Several fields share a type: firstList and secondList are both RecyclerView, the two switches
   * are both SwitchMaterial, and the four texts are all TextView. For these, only the
   * constructor's argument order decides which field gets which view.
   */
  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final SmallErrorState errorState;

  public final SwitchMaterial firstSwitch;

  public final SwitchMaterial secondSwitch;

  public final MaterialToolbar toolbar;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  /**
   * No null checks are done here; a null argument is stored and fails only when it is used.
   */
  public SettingsBinding(LinearLayout root, AccountEditText accountInput,
      AmountCardBinding includedBinding, MessageView messageView, ProgressBar progressBar,
      SelectableItemBinding listContainer, RecyclerView firstList, RecyclerView secondList,
      SmallErrorState errorState, SwitchMaterial firstSwitch, SwitchMaterial secondSwitch,
      MaterialToolbar toolbar, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    this.root = root;
    this.accountInput = accountInput;
    this.includedBinding = includedBinding;
    this.messageView = messageView;
    this.progressBar = progressBar;
    this.listContainer = listContainer;
    this.firstList = firstList;
    this.secondList = secondList;
    this.errorState = errorState;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
