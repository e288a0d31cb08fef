// Stand-in for the identity-verification SDK's camera screen base (the SDK is a third-party
// verification service that no package registry serves), written from its callers: an activity that
// needs the camera permission before its camera opens (app/click/ClickDispatcher kind 1 checks it and
// asks for it, then calls onPermissionsGranted) and that a dialog's button closes (DialogClickHandler
// kind 0 through ResourceText.onDialogClick). No screen of the build is one.
package app.click;

import androidx.appcompat.app.AppCompatActivity;

public abstract class DismissKey extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    /** Every permission the camera needs is granted: the camera may open. */
    public abstract void onPermissionsGranted();
}
