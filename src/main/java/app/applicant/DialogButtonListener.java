/*
 * One OnClickListener class serves several dialog buttons: seven shared instances differ only by
 * the index they store, and onClick branches on that index rather than on the clicked button.
 * Callers pick an instance, for example ValidationObserver passes dismissAction as its alert's OK
 * button.
 */
package app.applicant;

import android.content.DialogInterface;

import app.profile.feature.ProfileFragment;
import app.profile.security.SecuritySettingsFragment;
import app.inject.screen.ChangeBiometricFragment;
import app.ui.exchange.ExchangeFragment;
import com.landedor.global.widgets.WithdrawFields;
import withdrawal.WithdrawalFragment;

// Dialog click listeners picked by index; only the first one dismisses the dialog.

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener dismissAction = new DialogButtonListener(0);
    public static final DialogButtonListener cancelAction = new DialogButtonListener(1);
    public static final DialogButtonListener retryAction = new DialogButtonListener(2);
    public static final DialogButtonListener confirmAction = new DialogButtonListener(3);
    public static final DialogButtonListener detailsAction = new DialogButtonListener(4);
    public static final DialogButtonListener helpAction = new DialogButtonListener(5);
    public static final DialogButtonListener closeAction = new DialogButtonListener(6);
    /**
     * Fixed at construction. Any value outside 0 to 5, including closeAction's 6, takes the
     * default branch.
     */
    public final int index;

    public DialogButtonListener(int i) {
        this.index = i;
    }

    /**
     * The button argument i is never read, so an instance acts the same on a positive, negative or
     * neutral button.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Branches 1 and 2 and the default branch only read companion values before returning, and
        // branches 3, 4 and 5 return at once. Only branch 0 touches the dialog.
        switch (this.index) {
            case 0:
                ApplicantDataFragment.Companion applicantCompanion = app.applicant.ApplicantDataFragment.Companion;
                dialogInterface.dismiss();
                return;
            case 1:
                ExchangeFragment.Companion exchangeCompanion = app.ui.exchange.ExchangeFragment.Companion;
                return;
            case 2:
                int cryptoAddressId = WithdrawFields.Companion.getCryptoAddressId();
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                WithdrawalFragment.Companion withdrawalCompanion = withdrawal.WithdrawalFragment.Companion;
                return;
        }
    }
}
