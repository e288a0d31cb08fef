package app.injection.loan;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import cyvinix.CyviNixFragment;
import accountpicker.AccountPickerController;
import app.inject.screen.BiometricOnboardingBottomFragment;
import cardpayment.CreatePurchasePaymentFeature;
import cardpayment.CreatePurchasePaymentFragment;
import drarinor.ui.PurchaseCryptoWithCardFragment;
import app.loan.collateral.AddCollateralAmountContract;
import app.loan.collateral.AddCollateralAmountFragment;
import app.loan.collateral.ConfirmCollateralAddingFragment;
import app.loan.collateral.ContinueActionDispatcher;
import app.loan.tabs.CreateLoanFragment;
import crypto.address.qr.CryptoAddressQrCodeFragment;
import app.inject.sheet.FiatRepInfoFragment;
import app.fragment.click.JetFiltersFragment;
import screens.FragmentJetFiltersBinding;
import app.screen.TelbeRelFragment;
import app.loans.di.ChangeLanguageFragment;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import app.loans.ui.LoansFragment;
import loantabs.LoanTabFragment;
import loan.detail.view.LoanDetailView;
import app.terms.ui.LoggedOutFragment;
import login.LoginViewModel;
import app.login.LoginFragment;
import openproduct.fragment.OpenProductFragment;
import app.norvodex.UpdatePasscodeFragment;
import app.focus.PasswordChangeFragment;
import app.dashboard.PasswordResetFragment;
import app.profile.feature.ProfileFragment;
import app.referral.ui.ReferralProgramFragment;
import register.RegisterFeature;
import register.RegisterFragment;
import app.filter.RepayLoanFragment;
import review.HelpUsBecomeBetterFragment;
import settings.SettingsFragment;
import app.stories.page.StoryPageFragment;
import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.ui.CommonUtils;
import app.ui.ViewUtils;
import landedor.com.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landedor.entity.services.jets.CityType;
import com.landedor.entity.services.loans.LoanDetailPresentation;
import com.landedor.entity.services.loans.LtvCalculation;

import kotlin.Result;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import zy.f0_2;

import ay.c0;
import ay.t_2;

/** Click listener shared by many screens; {@code kind} selects the action run on {@code target}. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * kind picks the branch and fixes the type target is cast to. A kind paired with the wrong
     * target type throws ClassCastException when clicked, not when constructed.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target first, then kind, the reverse of the field order.
     */
    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The clicked view is ignored; the result depends only on kind and target.
     */
    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                StoriesBlockFragment storiesBlockFragment = (StoriesBlockFragment) obj;
                KProperty<Object>[] storiesBlockProperties = StoriesBlockFragment.delegatedProperties;
                storiesBlockFragment.getFeature().dispatch(new StoriesBlockFeature.Intent.Init(false, 1, null));
                return;
            case 1:
                JetFiltersFragment jetFiltersFragment = (JetFiltersFragment) obj;
                JetFiltersFragment.Companion jetFiltersCompanion = JetFiltersFragment.Companion;
                FragmentJetFiltersBinding fragmentContent = jetFiltersFragment.getBinding();
                // Both sliders are reset to their full valueFrom to valueTo range before the
                // filters are applied, so the filters read the cleared ranges.
                fragmentContent.firstRangeSlider.setValues(t_2.d(new Float[]{Float.valueOf(fragmentContent.firstRangeSlider.getValueFrom()), Float.valueOf(fragmentContent.firstRangeSlider.getValueTo())}));
                fragmentContent.secondRangeSlider.setValues(t_2.d(new Float[]{Float.valueOf(fragmentContent.secondRangeSlider.getValueFrom()), Float.valueOf(fragmentContent.secondRangeSlider.getValueTo())}));
                c0 filterEvent = c0.a;
                // Both filters receive the same event object.
                jetFiltersFragment.applyFirstFilter(filterEvent);
                jetFiltersFragment.applySecondFilter(filterEvent);
                return;
            case 3:
                TelbeRelFragment telbeRelFragment = (TelbeRelFragment) obj;
                KProperty<Object>[] telbeRelProperties = TelbeRelFragment.delegatedProperties;
                telbeRelFragment.getViewModel().selectCity(CityType.DEPARTURE);
                return;
            case 5:
                ConfirmCollateralAddingFragment confirmCollateralFragment = (ConfirmCollateralAddingFragment) obj;
                confirmCollateralFragment.dismissAction.invoke();
                confirmCollateralFragment.K();
                return;
            case 6:
                LoanDetailFragment loanDetailFragment = (LoanDetailFragment) obj;
                KProperty<Object>[] loanDetailProperties = LoanDetailFragment.delegatedProperties;
                LoanDetailPresentation loanDetailPresentation = ((DetailLoanFeature.State) loanDetailFragment.getFeature().getState()).loanDetail;
                // With no loan detail in state, the click does nothing.
                if (loanDetailPresentation != null) {
                    loanDetailFragment.getNavigator().openLoan(loanDetailPresentation);
                    return;
                }
                return;
            case 7:
                RepayLoanFragment repayLoanFragment = (RepayLoanFragment) obj;
                RepayLoanFragment.Companion repayLoanCompanion = RepayLoanFragment.Companion;
                repayLoanFragment.navigateBack();
                return;
            case 8:
                LoanTabFragment loanTabFragment = (LoanTabFragment) obj;
                KProperty<Object>[] createLoanProperties = CreateLoanFragment.delegatedProperties;
                // 8 is View.GONE, so the hint also stops taking layout space.
                loanTabFragment.hintView.setVisibility(8);
                return;
            case 9:
                LoansFragment loansFragment = (LoansFragment) obj;
                KProperty<Object>[] loansProperties = LoansFragment.delegatedProperties;
                loansFragment.getViewModel().retry();
                return;
            case 10:
                LoggedOutFragment loggedOutFragment = (LoggedOutFragment) obj;
                LoginViewModel loginViewModel = loggedOutFragment.viewModel;
                loginViewModel.navigateToLogin();
                return;
            case 11:
                LoginFragment loginFragment = (LoginFragment) obj;
                KProperty<Object>[] loginProperties = LoginFragment.delegatedProperties;
                loginFragment.getViewModel().submit();
                return;
            case 12:
                PasswordResetFragment passwordResetFragment = (PasswordResetFragment) obj;
                LoginViewModel loginViewModel2 = passwordResetFragment.navigator;
                loginViewModel2.navigateBack();
                return;
            case 14:
                BottomSheetDialogFragment qrCodeFragment = (CryptoAddressQrCodeFragment) obj;
                CryptoAddressQrCodeFragment.Companion qrCodeCompanion = CryptoAddressQrCodeFragment.Companion;
                qrCodeFragment.K();
                return;
            case 15:
                OpenProductFragment openProductFragment = (OpenProductFragment) obj;
                KProperty<Object>[] openProductProperties = OpenProductFragment.delegatedProperties;
                openProductFragment.getViewModel().onOpenClicked();
                return;
            case 16:
                UpdatePasscodeFragment updatePasscodeFragment = (UpdatePasscodeFragment) obj;
                UpdatePasscodeFragment.Companion updatePasscodeCompanion = UpdatePasscodeFragment.Companion;
                updatePasscodeFragment.navigateBack();
                return;
            case 18:
                ReferralProgramFragment referralFragment = (ReferralProgramFragment) obj;
                KProperty<Object>[] referralProperties = ReferralProgramFragment.delegatedProperties;
                referralFragment.getViewModel().shareLink();
                return;
            case 19:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                KProperty<Object>[] settingsProperties = SettingsFragment.delegatedProperties;
                settingsFragment.getViewModel().onActionClicked();
                return;
            case 20:
                BottomSheetDialogFragment cyviNixFragment = (CyviNixFragment) obj;
                KProperty<Object>[] cyviNixProperties = CyviNixFragment.delegatedProperties;
                cyviNixFragment.K();
                return;
            case 21:
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) obj;
                KProperty<Object>[] changeLanguageProperties = ChangeLanguageFragment.delegatedProperties;
                changeLanguageFragment.navigateBack();
                return;
            case 22:
                PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) obj;
                KProperty<Object>[] passwordChangeProperties = PasswordChangeFragment.delegatedProperties;
                passwordChangeFragment.navigateBack();
                return;
            case 23:
                TwoStepAuthSettingsFragment twoStepAuthFragment = (TwoStepAuthSettingsFragment) obj;
                KProperty<Object>[] twoStepAuthProperties = TwoStepAuthSettingsFragment.delegatedProperties;
                Object state = ((f0_2) twoStepAuthFragment.getFeature().getStateFlow()).getValue();
                String key = ((TwoStepAuthSettingsFeature.State) state).secretKey;
                // Without a secret key in state, nothing is copied.
                if (key != null) {
                    twoStepAuthFragment.copyToClipboard(key, "2FA Key");
                    return;
                }
                return;
            case 24:
                ProfileFragment profileFragment = (ProfileFragment) obj;
                KProperty<Object>[] profileProperties = ProfileFragment.delegatedProperties;
                profileFragment.getViewModel().openEditProfile();
                return;
            case 25:
                PurchaseCryptoWithCardFragment purchaseFragment = (PurchaseCryptoWithCardFragment) obj;
                KProperty<Object>[] purchaseProperties = PurchaseCryptoWithCardFragment.delegatedProperties;
                purchaseFragment.getViewModel().onPurchaseClicked();
                return;
            case 26:
                CreatePurchasePaymentFragment paymentFragment = (CreatePurchasePaymentFragment) obj;
                CreatePurchasePaymentFragment.Companion paymentCompanion = CreatePurchasePaymentFragment.Companion;
                paymentFragment.getFeature().dispatch(CreatePurchasePaymentFeature.Action.SubmitPayment.INSTANCE);
                return;
            case 27:
                FiatRepInfoFragment fiatRepInfoFragment = (FiatRepInfoFragment) obj;
                AccountPickerController accountPickerController = fiatRepInfoFragment.component;
                accountPickerController.close();
                return;
            case 28:
                BottomSheetDialogFragment helpFragment = (HelpUsBecomeBetterFragment) obj;
                HelpUsBecomeBetterFragment.Companion helpCompanion = HelpUsBecomeBetterFragment.Companion;
                helpFragment.K();
                return;
            // Every kind outside 0 to 28 lands here, so any unlisted kind treats target as a
            // StoryPageFragment.
            default:
                StoryPageFragment storyPageFragment = (StoryPageFragment) obj;
                StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
                storyPageFragment.closeStory();
                return;
        }
    }
}
