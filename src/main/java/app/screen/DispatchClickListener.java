/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class: the
 * constructor stores a fragment and an integer index, and onClick switches on that index, casts
 * the fragment to the type that index expects and performs one action on it. Most actions hide the
 * keyboard, dismiss a bottom sheet, or send a fixed event or intent to the fragment's store; a few
 * go through a router, presenter or listener, and two open content outside the screen. The
 * fragment and index are final, so each instance handles one kind of click for its whole lifetime.
 */
package app.screen;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landedor.entity.services.jets.CityType;

import app.booking.SelectCityFragment;
import app.dashboard.PasswordResetFragment;
import app.filter.RepayLoanFragment;
import app.filter.RepayLoanViewModel;
import app.helpsupport.HelpAndSupportFragment;
import app.inject.screen.BiometricOnboardingBottomFragment;
import app.privadex.RepayConfirmationFragment;
import app.loan.collateral.AddCollateralAmountFragment;
import app.loans.ui.LoansFeature;
import app.loans.ui.LoansFragment;
import app.focus.PasswordChangeFeature;
import app.focus.PasswordChangeFragment;
import app.profile.security.SecuritySettingsFragment;
import app.referral.ui.ReferralProgramFragment;
import app.settings3.LoanScheduleFragment;
import app.stories.page.StoryPageFeature;
import app.stories.page.StoryPageFragment;
import app.suggest.SuggestImprovementFragment;
import app.terms.ui.LoggedOutFragment;
import app.ui.AppUtils;
import app.callbacks.StartListener;
import app.storage.SessionStore;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import app.withdrawal.limits.LimitsBottomSheet;
import cardpayment.CreatePurchasePaymentFragment;
import kotlin.reflect.KProperty;
import loan.confirm.ConfirmLoanFragment;
import loan.repayment.LoanRepaymentHistoryFragment;
import app.login.LoginViewModel;
import openproduct.fragment.OpenProductFragment;
import profile.change.ProfileChangeFragment;
import purchase.payment.PurchasePaymentFragment;
import register.RegisterFragment;
import vellavex.ui.VellaVexFragment;
import review.HelpUsBecomeBetterFragment;
import settings.SettingsFragment;
import com.landedor.texts.TextsFragment;
import feature.model.LimitsSection;
import ui.cryptorepinfo.CryptoRepInfoFragment;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; the action index selects the fragment type and the handled click.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a listener instance always runs the same one of its 30 branches.
     */
    public final int action;
    /**
     * Held as the base Fragment type and cast in onClick, so it must match the class the index
     * expects or the click throws ClassCastException.
     */
    public final Fragment fragment;

    public DispatchClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LoginViewModel loginViewModel = null;
        SessionStore sessionStore = null;
        // Cases 1, 2, 6, 7, 8, 12, 13, 15 to 18, 23 and 24 only call hideKeyboard on their
        // fragment and change nothing else.
        switch (i) {
            case 0:
                TelbeRelFragment telbeRelFragment = (TelbeRelFragment) this.fragment;
                // Passes the fixed ARRIVAL city type to the router, so this index selects the
                // arrival side whichever view was clicked.
                telbeRelFragment.getRouter().onCityTypeSelected(CityType.ARRIVAL);
                return;
            case 1:
                SelectCityFragment selectCityFragment = (SelectCityFragment) this.fragment;
                selectCityFragment.hideKeyboard();
                return;
            case 2:
                AddCollateralAmountFragment addCollateralAmountFragment = (AddCollateralAmountFragment) this.fragment;
                AddCollateralAmountFragment.Companion addCollateralCompanion = AddCollateralAmountFragment.Companion;
                addCollateralAmountFragment.hideKeyboard();
                return;
            case 3:
                LoanDetailFragment loanDetailFragment = (LoanDetailFragment) this.fragment;
                // Asks the loan detail store to load by sending its singleton Load event.
                loanDetailFragment.getStore().accept(DetailLoanFeature.Event.Load.INSTANCE);
                return;
            case 4:
                BottomSheetDialogFragment repayConfirmationFragment = (RepayConfirmationFragment) this.fragment;
                RepayConfirmationFragment.Companion repayConfirmationCompanion = RepayConfirmationFragment.Companion;
                // Closes the repay confirmation sheet without sending anything to a store.
                repayConfirmationFragment.dismiss();
                return;
            case 5:
                RepayLoanFragment repayLoanFragment = (RepayLoanFragment) this.fragment;
                RepayLoanFragment.Companion repayLoanCompanion = RepayLoanFragment.Companion;
                // Reports the Closed action to the repay store; this branch calls nothing on the
                // fragment's views.
                repayLoanFragment.getStore().accept(RepayLoanViewModel.RepayLoanAction.Closed.INSTANCE);
                return;
            case 6:
                LoanRepaymentHistoryFragment loanRepaymentHistoryFragment = (LoanRepaymentHistoryFragment) this.fragment;
                loanRepaymentHistoryFragment.hideKeyboard();
                return;
            case 7:
                ConfirmLoanFragment confirmLoanFragment = (ConfirmLoanFragment) this.fragment;
                confirmLoanFragment.hideKeyboard();
                return;
            case 8:
                LoanScheduleFragment loanScheduleFragment = (LoanScheduleFragment) this.fragment;
                LoanScheduleFragment.Companion loanScheduleCompanion = LoanScheduleFragment.Companion;
                loanScheduleFragment.hideKeyboard();
                return;
            case 9:
                LoansFragment loansFragment = (LoansFragment) this.fragment;
                // Reads the needed KYC level from the store's current state at click time, casting
                // that state to LoansFeature.State, and hands the level to the loader's showTitle.
                loansFragment.getLoader().showTitle(((LoansFeature.State) loansFragment.getStore().getState()).getNeededKYCLevel());
                return;
            case 10:
                LoginViewModel fragmentViewModel = ((LoggedOutFragment) this.fragment).viewModel;
                if (fragmentViewModel == null) {
                    fragmentViewModel = loginViewModel;
                }
                // Starts login through the view model field that the fragment holds.
                fragmentViewModel.onLogin();
                return;
            case 11:
                PasswordResetFragment passwordResetFragment = (PasswordResetFragment) this.fragment;
                // Starts the fragment's Intercom listener; index 26 does the same for
                // HelpUsBecomeBetterFragment.
                passwordResetFragment.getIntercomListener().start();
                return;
            case 12:
                RegisterFragment registerFragment = (RegisterFragment) this.fragment;
                registerFragment.hideKeyboard();
                return;
            case 13:
                OpenProductFragment openProductFragment = (OpenProductFragment) this.fragment;
                openProductFragment.hideKeyboard();
                return;
            case 14:
                BiometricOnboardingBottomFragment biometricOnboardingBottomFragment = (BiometricOnboardingBottomFragment) this.fragment;
                // The listener hears onLaterClicked before the sheet is dismissed, so it runs
                // while the fragment is still shown.
                biometricOnboardingBottomFragment.getListener().onLaterClicked();
                biometricOnboardingBottomFragment.dismiss();
                return;
            case 15:
                HelpAndSupportFragment helpAndSupportFragment = (HelpAndSupportFragment) this.fragment;
                helpAndSupportFragment.hideKeyboard();
                return;
            case 16:
                SuggestImprovementFragment suggestImprovementFragment = (SuggestImprovementFragment) this.fragment;
                suggestImprovementFragment.hideKeyboard();
                return;
            case 17:
                ProfileChangeFragment profileChangeFragment = (ProfileChangeFragment) this.fragment;
                profileChangeFragment.hideKeyboard();
                return;
            case 18:
                ReferralProgramFragment referralProgramFragment = (ReferralProgramFragment) this.fragment;
                referralProgramFragment.hideKeyboard();
                return;
            case 19:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                // Asks the settings presenter to refresh; nothing is read from the clicked view.
                settingsFragment.getPresenter().refresh();
                return;
            case 20:
                PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) this.fragment;
                // Sends the singleton HideAdviceMessage intent to the password change store.
                passwordChangeFragment.getStore().accept(PasswordChangeFeature.Intent.HideAdviceMessage.INSTANCE);
                return;
            case 21:
                SecuritySettingsFragment securitySettingsFragment = (SecuritySettingsFragment) this.fragment;
                // Passes the fragment's child fragment manager and the fixed argument 1 to the
                // presenter's openPage.
                securitySettingsFragment.getPresenter().openPage(securitySettingsFragment.getChildFragmentManager(), 1);
                return;
            case 22:
                CreatePurchasePaymentFragment createPurchasePaymentFragment = (CreatePurchasePaymentFragment) this.fragment;
                CreatePurchasePaymentFragment.Companion createPurchaseCompanion = CreatePurchasePaymentFragment.Companion;
                // Closes the payment creation screen through its router instead of dismissing the
                // fragment itself.
                createPurchasePaymentFragment.getRouter().close();
                return;
            case 23:
                PurchasePaymentFragment purchasePaymentFragment = (PurchasePaymentFragment) this.fragment;
                PurchasePaymentFragment.Companion purchasePaymentCompanion = PurchasePaymentFragment.Companion;
                purchasePaymentFragment.hideKeyboard();
                return;
            case 24:
                VellaVexFragment repayFragment = (VellaVexFragment) this.fragment;
                repayFragment.hideKeyboard();
                return;
            case 25:
                CryptoRepInfoFragment cryptoRepInfoFragment = (CryptoRepInfoFragment) this.fragment;
                CryptoRepInfoFragment.Companion cryptoRepInfoCompanion = CryptoRepInfoFragment.Companion;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                FragmentActivity activity = cryptoRepInfoFragment.requireActivity();
                String str = cryptoRepInfoFragment.getDepositInfo().getAddress();
                // A missing deposit address is replaced by an empty string, so shareText always
                // receives a non-null string.
                if (str == null) {
                    str = "";
                }
                AppUtils.INSTANCE.shareText(activity, str);
                return;
            case 26:
                HelpUsBecomeBetterFragment helpUsBecomeBetterFragment = (HelpUsBecomeBetterFragment) this.fragment;
                helpUsBecomeBetterFragment.getIntercomListener().start();
                return;
            case 27:
                StoryPageFragment storyPageFragment = (StoryPageFragment) this.fragment;
                StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
                // Sends the singleton Like event for this story page to its store.
                storyPageFragment.getStore().accept(StoryPageFeature.Event.Like.INSTANCE);
                return;
            case 28:
                TextsFragment textsFragment = (TextsFragment) this.fragment;
                TextsFragment.Companion textsCompanion = TextsFragment.Companion;
                // Only the CARD_LIMITS type reacts; for any other type the click returns without
                // doing anything.
                if (textsFragment.getType() == LimitsSection.CARD_LIMITS) {
                    Context requireContext = textsFragment.requireContext();
                    // Intrinsics.areEqual compares null-safely, so only an app language of exactly
                    // "ru" selects the first document, while "en", any other code or null selects
                    // the second.
                    SessionStore store = textsFragment.router;
                    if (store == null) {
                        store = sessionStore;
                    }
                    // Card tariffs document in the app language
                    AppUtils.INSTANCE.openInBrowser(requireContext, Intrinsics.areEqual(store.getAppLanguage(), "ru") ? "http://tariffs.example/files/card_tariffs_ru.pdf" : "http://tariffs.example/files/card_tariffs_en.pdf");
                    return;
                }
                return;
            default:
                // Every index not matched above, including negative ones, lands here and is
                // treated as a LimitsBottomSheet to be dismissed.
                BottomSheetDialogFragment limitsBottomSheet = (LimitsBottomSheet) this.fragment;
                limitsBottomSheet.dismiss();
                return;
        }
    }
}
