/*
 * Dialog click listener that reads the text in an EditText. Only when it equals a fixed literal
 * does it open a second Material dialog listing two environment names. The choice is handled by
 * EnvironmentSelectListener with the same ErrorContext and the callback wrapped in an
 * ActionWrapper.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import app.selfie2.EnvironmentSelectListener;
import app.ui.ViewUtilsKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EnvironmentDialogListener implements android.content.DialogInterface.OnClickListener {
  public final ErrorContext settings;

  public final EditText passwordField;

  public final Function0<Unit> environmentStore;

  public EnvironmentDialogListener(EditText editText, ErrorContext errorContext, Function0<Unit> function0) {
    this.passwordField = editText;
    this.settings = errorContext;
    this.environmentStore = function0;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    onCreateDialog(passwordField, settings, environmentStore, dialog, which);
  }

  // Shows the environment picker only when the entered code matches.
  private static void onCreateDialog(final EditText passwordField, final ErrorContext settings,
      final Function0<Unit> environmentStore, DialogInterface dialog, int which) {
    String text = ViewUtilsKt.getTrimmedText(passwordField);
    // Intrinsics.areEqual compares with equals and tolerates null; for any other text nothing is
    // shown.
    if (Intrinsics.areEqual(text, "qwertyuiop")) {
      final ActionWrapper store = new ActionWrapper(environmentStore);
      // Item order sets the index passed to the selection listener: 0 for prod, 1 for develop.
      final String[] items = {"prod", "develop"};
      new MaterialAlertDialogBuilder(settings.getContext(), 0)
          .setItems(items, new EnvironmentSelectListener(settings, 2, store))
          .show();
    }
  }
}
