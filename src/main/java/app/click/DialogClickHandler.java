/*
 * Handles a dialog button click for one of three screens, picked by the kind code fixed at
 * construction. The target is cast to the type that kind expects, so a mismatched pair fails with
 * ClassCastException on click. Kind 0 forwards to ResourceText, and kind 1 closes the video selfie
 * activity. Every other kind sends a Toggle action to the two-step auth settings store.
 */
package app.click;

import android.content.DialogInterface;

import com.ixrevan.sns.camera.video.presentation.SNSVideoSelfieActivity;

import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.ui2.ResourceText;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ResourceText.onDialogClick((DismissKey) this.target);
                return;
            case 1:
                SNSVideoSelfieActivity sNSVideoSelfieActivity = (SNSVideoSelfieActivity) this.target;
                SNSVideoSelfieActivity.Companion selfieCompanion = SNSVideoSelfieActivity.Companion;
                // Dismisses the dialog and clears the stored permission dialog before finish(), so
                // the closing activity no longer holds the dialog.
                dialogInterface.dismiss();
                sNSVideoSelfieActivity.setPermissionDialog(null);
                sNSVideoSelfieActivity.finish();
                return;
            default:
                TwoStepAuthSettingsFragment twoStepAuthSettingsFragment = (TwoStepAuthSettingsFragment) this.target;
                twoStepAuthSettingsFragment.getStore().accept(TwoStepAuthSettingsFeature.Action.Toggle.INSTANCE);
                return;
        }
    }
}
