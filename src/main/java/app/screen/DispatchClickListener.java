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
import app.referral.ui.ReferralProgramFragment;
import app.settings3.LoanScheduleFragment;
import app.stories.page.StoryPageFeature;
import app.stories.page.StoryPageFragment;
import app.suggest.SuggestImprovementFragment;
import app.terms.ui.LoggedOutFragment;
import app.ui.AppUtils;
import app.callbacks.StartListener;
import app.storage.SessionStore;
import app.view.LoanDetailFragment;
import app.withdrawal.limits.LimitsBottomSheet;
import cardpayment.CreatePurchasePaymentFragment;
import kotlin.reflect.KProperty;
import loan.confirm.ConfirmLoanFragment;
import loan.repayment.LoanRepaymentHistoryFragment;
import login.LoginViewModel;
import openproduct.fragment.OpenProductFragment;
import profile.change.ProfileChangeFragment;
import purchase.payment.PurchasePaymentFragment;
import register.RegisterFragment;
import repay.ui.RepayFragment;
import review.HelpUsBecomeBetterFragment;
import settings.SettingsFragment;
import com.landedor.texts.TextsFragment;
import ui.cryptorepinfo.CryptoRepInfoFragment;
import utils.Equality;

// Shared click listener; the action index selects the fragment type and the handled click.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Must match the concrete fragment type expected by its case below.
     */
    public final int action;
    public final Fragment fragment;

    /**
     * A mismatched fragment/action pair compiles but throws ClassCastException only when clicked.
     */
    public DispatchClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 1 to 28 have their own case. Any other value, including negatives, falls to the
        // LimitsBottomSheet branch.
        int i = this.action;
        LoginViewModel loginViewModel = null;
        SessionStore sessionStore = null;
        switch (i) {
            case 1:
                SelectCityFragment selectCityFragment = (SelectCityFragment) this.fragment;
                SelectCityFragment.Companion selectCityCompanion = SelectCityFragment.Companion;
                selectCityFragment.hideKeyboard();
                return;
            case 3:
                LoanDetailFragment loanDetailFragment = (LoanDetailFragment) this.fragment;
                KProperty<Object>[] loanDetailProperties = LoanDetailFragment.$$delegatedProperties;
                loanDetailFragment.getPresenter().onRetry();
                return;
            case 4:
                BottomSheetDialogFragment repayConfirmationFragment = (RepayConfirmationFragment) this.fragment;
                RepayConfirmationFragment.Companion repayConfirmationCompanion = RepayConfirmationFragment.Companion;
                // Same call as the default branch, on a different bottom sheet type.
                repayConfirmationFragment.K();
                return;
            case 5:
                RepayLoanFragment repayLoanFragment = (RepayLoanFragment) this.fragment;
                RepayLoanFragment.Companion repayLoanCompanion = RepayLoanFragment.Companion;
                repayLoanFragment.getStore().accept(RepayLoanViewModel.RepayLoanAction.Closed.INSTANCE);
                return;
            case 6:
                LoanRepaymentHistoryFragment loanRepaymentHistoryFragment = (LoanRepaymentHistoryFragment) this.fragment;
                KProperty<Object>[] repaymentHistoryProperties = LoanRepaymentHistoryFragment.$$delegatedProperties;
                loanRepaymentHistoryFragment.hideKeyboard();
                return;
            case 7:
                ConfirmLoanFragment confirmLoanFragment = (ConfirmLoanFragment) this.fragment;
                ConfirmLoanFragment.Companion confirmLoanCompanion = ConfirmLoanFragment.Companion;
                confirmLoanFragment.hideKeyboard();
                return;
            case 8:
                LoanScheduleFragment loanScheduleFragment = (LoanScheduleFragment) this.fragment;
                LoanScheduleFragment.Companion loanScheduleCompanion = LoanScheduleFragment.Companion;
                loanScheduleFragment.hideKeyboard();
                return;
            case 9:
                LoansFragment loansFragment = (LoansFragment) this.fragment;
                KProperty<Object>[] loansProperties = LoansFragment.$$delegatedProperties;
                // The KYC level is read from the store's state at click time, not when the
                // listener was created.
                loansFragment.getLoader().startKyc(((LoansFeature.State) loansFragment.getStore().getState()).neededKycLevel);
                return;
            case 10:
                LoginViewModel fragmentViewModel = ((LoggedOutFragment) this.fragment).viewModel;
                if (fragmentViewModel == null) {
                    fragmentViewModel = loginViewModel;
                }
                fragmentViewModel.onLogin();
                return;
            case 11:
                PasswordResetFragment passwordResetFragment = (PasswordResetFragment) this.fragment;
                KProperty<Object> passwordResetProperty = PasswordResetFragment.$$delegatedProperties[0];
                ((StartListener) passwordResetFragment.intercomListener.get(passwordResetFragment)).onStart();
                return;
            case 13:
                OpenProductFragment openProductFragment = (OpenProductFragment) this.fragment;
                KProperty<Object>[] openProductProperties = OpenProductFragment.$$delegatedProperties;
                openProductFragment.hideKeyboard();
                return;
            case 15:
                HelpAndSupportFragment helpAndSupportFragment = (HelpAndSupportFragment) this.fragment;
                KProperty<Object>[] helpAndSupportProperties = HelpAndSupportFragment.$$delegatedProperties;
                helpAndSupportFragment.hideKeyboard();
                return;
            case 16:
                SuggestImprovementFragment suggestImprovementFragment = (SuggestImprovementFragment) this.fragment;
                KProperty<Object>[] suggestImprovementProperties = SuggestImprovementFragment.$$delegatedProperties;
                suggestImprovementFragment.hideKeyboard();
                return;
            case 17:
                ProfileChangeFragment profileChangeFragment = (ProfileChangeFragment) this.fragment;
                KProperty<Object>[] profileChangeProperties = ProfileChangeFragment.$$delegatedProperties;
                profileChangeFragment.hideKeyboard();
                return;
            case 18:
                ReferralProgramFragment referralProgramFragment = (ReferralProgramFragment) this.fragment;
                KProperty<Object>[] referralProperties = ReferralProgramFragment.$$delegatedProperties;
                referralProgramFragment.hideKeyboard();
                return;
            case 19:
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                KProperty<Object>[] settingsProperties = SettingsFragment.$$delegatedProperties;
                settingsFragment.getPresenter().onRefresh();
                return;
            case 22:
                CreatePurchasePaymentFragment createPurchasePaymentFragment = (CreatePurchasePaymentFragment) this.fragment;
                CreatePurchasePaymentFragment.Companion createPurchaseCompanion = CreatePurchasePaymentFragment.Companion;
                createPurchasePaymentFragment.getRouter().goBack();
                return;
            case 23:
                PurchasePaymentFragment purchasePaymentFragment = (PurchasePaymentFragment) this.fragment;
                PurchasePaymentFragment.Companion purchasePaymentCompanion = PurchasePaymentFragment.Companion;
                purchasePaymentFragment.hideKeyboard();
                return;
            case 24:
                RepayFragment repayFragment = (RepayFragment) this.fragment;
                KProperty<Object>[] repayProperties = RepayFragment.$$delegatedProperties;
                repayFragment.hideKeyboard();
                return;
            case 25:
                CryptoRepInfoFragment cryptoRepInfoFragment = (CryptoRepInfoFragment) this.fragment;
                CryptoRepInfoFragment.Companion cryptoRepInfoCompanion = CryptoRepInfoFragment.Companion;
                // requireActivity() throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                FragmentActivity activity = cryptoRepInfoFragment.requireActivity();
                String str = cryptoRepInfoFragment.getDepositInfo().text;
                // Null text is shared as an empty string, so the share call never receives null.
                if (str == null) {
                    str = "";
                }
                AppUtils.shareText(activity, str);
                return;
            case 26:
                HelpUsBecomeBetterFragment helpUsBecomeBetterFragment = (HelpUsBecomeBetterFragment) this.fragment;
                KProperty<Object> helpUsProperty = HelpUsBecomeBetterFragment.delegates[1];
                ((StartListener) helpUsBecomeBetterFragment.intercomListener.get(helpUsBecomeBetterFragment)).onStart();
                return;
            case 27:
                StoryPageFragment storyPageFragment = (StoryPageFragment) this.fragment;
                StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
                storyPageFragment.getStore().accept(StoryPageFeature.Event.Like.INSTANCE);
                return;
            case 28:
                TextsFragment textsFragment = (TextsFragment) this.fragment;
                TextsFragment.Companion textsCompanion = TextsFragment.Companion;
                // The type's ordinal indexes the mapping array. Only types mapped to 1 open a
                // document; for every other type the click does nothing.
                if (TextsFragment.TypeMapping.limitsSectionMap[textsFragment.getType().ordinal()] == 1) {
                    Context requireContext = textsFragment.requireContext();
                    SessionStore store = textsFragment.sessionStore;
                    // The app language is compared exactly with "ru". Any other value opens the
                    // English file.
                    if (store == null) {
                        store = sessionStore;
                    }
                    // Card tariffs document in the app language
                    AppUtils.openInBrowser(requireContext, Equality.areEqual(store.getAppLanguage(), "ru") ? "http://tariffs.example/files/card_tariffs_ru.pdf" : "http://tariffs.example/files/card_tariffs_en.pdf");
                    return;
                }
                return;
            default:
                BottomSheetDialogFragment limitsBottomSheet = (LimitsBottomSheet) this.fragment;
                LimitsBottomSheet.Companion limitsCompanion = LimitsBottomSheet.Companion;
                limitsBottomSheet.K();
                return;
        }
    }
}
