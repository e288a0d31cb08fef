/*
 * Each ClickRouter pairs a target object with an integer kind, and onClick casts the target to the
 * fragment type that kind expects and runs a single action on it. The actions take a few shapes:
 * sending an intent or action to the fragment's store or view model, calling a presenter,
 * navigator or listener, resetting or hiding views, and dismissing bottom sheets. Kinds 0 to 28
 * have explicit cases, and any other value, negative ones included, reaches the default branch.
 * Instances share nothing, and the switch keeps no state across clicks.
 */
package app.injection.loan;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import cyvinix.CyviNixFragment;
import com.landedor.replenishment.AccountPickerController;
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
import app.jets.detail.FlightDetailsFeature;
import app.jets.detail.FlightDetailsFragment;
import app.fragment.click.JetFiltersFragment;
import screens.FragmentJetFiltersBinding;
import app.screen.TelbeRelFragment;
import app.loans.di.ChangeLanguageFragment;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import app.loans.ui.LoansFragment;
import loan.detail.view.LoanDetailView;
import app.terms.ui.LoggedOutFragment;
import app.login.LoginViewModel;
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
import app.ui.ViewUtilsKt;
import app.ui.FormatDecimalExtKt;
import app.referral.ui.ReferralProgramContract;
import drarinor.ui.PurchaseCryptoWithCardFeature;
import app.login.LoginFeature;
import app.loans.ui.LoansFeature;
import landedor.com.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landedor.entity.services.jets.CityType;
import com.landedor.entity.services.loans.LoanDetailPresentation;
import com.landedor.entity.services.loans.LtvCalculation;

import kotlin.Result;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.StateFlow;

import com.landedor.entity.services.jets.IdName;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Click listener shared by many screens; {@code kind} selects the action run on {@code target}. */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Set once at construction and never changed. It must match the runtime type of target,
     * otherwise the cast in onClick throws ClassCastException on the first click.
     */
    public final int kind;
    /**
     * Held by a strong reference, so the target stays reachable for as long as this listener is.
     */
    public final Object target;

    /**
     * The arguments take target first and kind second, the reverse of the field order.
     */
    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Each case returns right after its action, so no case falls through to the next.
        switch (i) {
            case 0:
                StoriesBlockFragment storiesBlockFragment = (StoriesBlockFragment) obj;
                // A new Init intent object is created and sent on every click.
                storiesBlockFragment.getFeature().accept(new StoriesBlockFeature.Intent2.Init());
                return;
            case 1:
                JetFiltersFragment jetFiltersFragment = (JetFiltersFragment) obj;
                JetFiltersFragment.Companion jetFiltersCompanion = JetFiltersFragment.Companion;
                FragmentJetFiltersBinding fragmentContent = jetFiltersFragment.getViewBinding();
                // Resets the seat-count range slider to its full span by placing its two thumbs at
                // valueFrom and valueTo. For a slider running 1 to 20, the values become [1.0,
                // 20.0].
                fragmentContent.sliderNumberOfSeats.setValues(CollectionsKt.listOf(new Float[]{Float.valueOf(fragmentContent.sliderNumberOfSeats.getValueFrom()), Float.valueOf(fragmentContent.sliderNumberOfSeats.getValueTo())}));
                // The cabin-height slider is reset the same way.
                fragmentContent.sliderCabinHeight.setValues(CollectionsKt.listOf(new Float[]{Float.valueOf(fragmentContent.sliderCabinHeight.getValueFrom()), Float.valueOf(fragmentContent.sliderCabinHeight.getValueTo())}));
                // One empty list clears both the class and the producer selections shown by the
                // fragment.
                List<IdName> filterEvent = CollectionsKt.emptyList();
                jetFiltersFragment.showClasses(filterEvent);
                jetFiltersFragment.showProducers(filterEvent);
                return;
            case 2:
                FlightDetailsFragment flightDetailsFragment = (FlightDetailsFragment) obj;
                // DecrementPassengers is a singleton action, so the same instance is sent each
                // time, and no bound on the count is checked here.
                flightDetailsFragment.getStore().accept(FlightDetailsFeature.Action.DecrementPassengers.INSTANCE);
                return;
            case 3:
                TelbeRelFragment telbeRelFragment = (TelbeRelFragment) obj;
                // Always opens city selection for the departure side; this kind never selects
                // arrival.
                telbeRelFragment.getRouter().onCityTypeSelected(CityType.DEPARTURE);
                return;
            case 4:
                AddCollateralAmountFragment addCollateralFragment = (AddCollateralAmountFragment) obj;
                AddCollateralAmountFragment.Companion addCollateralCompanion = AddCollateralAmountFragment.Companion;
                // Mirrors Kotlin's runCatching: result stays Unit on success and becomes
                // Result.Failure when anything in the try block throws.
                Object result = Unit.INSTANCE;
                try {
                    // A null navigator throws NullPointerException at the showLtvCalculation call,
                    // and the catch turns that into the error message below.
                    LoanDetailView loanNavigator = addCollateralFragment.navigator;
                    FragmentManager childFragmentManager = addCollateralFragment.getChildFragmentManager();
                    LtvCalculation ltv = addCollateralFragment.getStore().getState().getLtv();
                    // Builds the label shown with the LTV calculation from the formatted amount
                    // and the fragment's currency, joined through a string resource. The three
                    // numeric arguments go straight to formatDecimal.
                    String amountWithCurrency = addCollateralFragment.getString(R.string.space_values_not_translatable, FormatDecimalExtKt.formatDecimal(CommonUtils.INSTANCE, addCollateralFragment.getStore().getState().getAmount(), 0, 0, 3), addCollateralFragment.getCurrency());
                    // The calculation is shown in the fragment's child FragmentManager, so it is
                    // tied to this fragment's lifecycle.
                    loanNavigator.showLtvCalculation(childFragmentManager, amountWithCurrency, ltv, new ContinueActionDispatcher(addCollateralFragment));
                } catch (Throwable th) {
                    // Catching Throwable captures Errors as well as Exceptions, so any failure
                    // above reaches the message branch.
                    result = new Result.Failure(th);
                }
                // Any failure while opening the confirmation is reported as a generic error.
                if (result instanceof Result.Failure) {
                    addCollateralFragment.handleEvent(new AddCollateralAmountContract.Event.ShowMessage(addCollateralFragment.getString(R.string.unknown_error)));
                    return;
                }
                return;
            case 5:
                ConfirmCollateralAddingFragment confirmCollateralFragment = (ConfirmCollateralAddingFragment) obj;
                // The dismiss callback runs before dismiss() is requested.
                confirmCollateralFragment.getDismissAction().invoke();
                confirmCollateralFragment.dismiss();
                return;
            case 6:
                LoanDetailFragment loanDetailFragment = (LoanDetailFragment) obj;
                LoanDetailPresentation loanDetailPresentation = loanDetailFragment.getStore().getState().getLoanDetail();
                // When the state holds no loan detail yet, the click does nothing.
                if (loanDetailPresentation != null) {
                    loanDetailFragment.getPresenter().showLoanDetail(loanDetailPresentation);
                    return;
                }
                return;
            case 7:
                RepayLoanFragment repayLoanFragment = (RepayLoanFragment) obj;
                RepayLoanFragment.Companion repayLoanCompanion = RepayLoanFragment.Companion;
                repayLoanFragment.navigateBack();
                return;
            case 8:
                CreateLoanFragment loanTabFragment = (CreateLoanFragment) obj;
                // 8 is View.GONE, so the story view is hidden and takes no layout space. Nothing
                // in this class shows it again.
                loanTabFragment.getViewBinding().story.setVisibility(8);
                return;
            case 9:
                LoansFragment loansFragment = (LoansFragment) obj;
                // Reload is a singleton intent, sent again on every click.
                loansFragment.getViewModel().accept(LoansFeature.Intent.Reload.INSTANCE);
                return;
            case 10:
                LoggedOutFragment loggedOutFragment = (LoggedOutFragment) obj;
                LoginViewModel loginViewModel = loggedOutFragment.viewModel;
                // Uses the view model field injected into the fragment. It must be set before the
                // first click, or this throws NullPointerException.
                loginViewModel.navigateToLogin();
                return;
            case 11:
                LoginFragment loginFragment = (LoginFragment) obj;
                // Email and password are read at click time and passed trimmed, so surrounding
                // spaces never reach ValidateAndLogin. No validation is done here.
                loginFragment.getStore().accept(new LoginFeature.Intent2.ValidateAndLogin(ViewUtilsKt.getTrimmedText(loginFragment.getViewBinding().etEmail), ViewUtilsKt.getTrimmedText(loginFragment.getViewBinding().etPassword)));
                return;
            case 12:
                PasswordResetFragment passwordResetFragment = (PasswordResetFragment) obj;
                LoginViewModel loginViewModel2 = passwordResetFragment.navigator;
                loginViewModel2.navigateBack();
                return;
            case 13:
                RegisterFragment registerFragment = (RegisterFragment) obj;
                // The four trimmed fields go in the order name, email, password, confirmation,
                // which must match the ValidateAndRegister constructor.
                registerFragment.getStore().accept(new RegisterFeature.Action.ValidateAndRegister(ViewUtilsKt.getTrimmedText(registerFragment.getViewBinding().etName), ViewUtilsKt.getTrimmedText(registerFragment.getViewBinding().etEmail), ViewUtilsKt.getTrimmedText(registerFragment.getViewBinding().etPassword), ViewUtilsKt.getTrimmedText(registerFragment.getViewBinding().etPasswordConfirmation)));
                return;
            case 14:
                // Cases 14, 20 and 28 only dismiss their bottom sheet, so the target is held as
                // BottomSheetDialogFragment because only dismiss() is needed.
                BottomSheetDialogFragment qrCodeFragment = (CryptoAddressQrCodeFragment) obj;
                CryptoAddressQrCodeFragment.Companion qrCodeCompanion = CryptoAddressQrCodeFragment.Companion;
                qrCodeFragment.dismiss();
                return;
            case 15:
                OpenProductFragment openProductFragment = (OpenProductFragment) obj;
                // presenter here and apiClient in case 16 are plain fields read directly, so they
                // must be injected before the view can be clicked.
                openProductFragment.presenter.onNewAccountClick();
                return;
            case 16:
                UpdatePasscodeFragment updatePasscodeFragment = (UpdatePasscodeFragment) obj;
                UpdatePasscodeFragment.Companion updatePasscodeCompanion = UpdatePasscodeFragment.Companion;
                updatePasscodeFragment.apiClient.exit();
                return;
            case 17:
                BiometricOnboardingBottomFragment biometricFragment = (BiometricOnboardingBottomFragment) obj;
                // The listener is told before the sheet is dismissed.
                biometricFragment.getListener().onTurnOnClicked();
                biometricFragment.dismiss();
                return;
            case 18:
                ReferralProgramFragment referralFragment = (ReferralProgramFragment) obj;
                // This store takes actions through dispatch rather than accept.
                referralFragment.getStore().dispatch(ReferralProgramContract.Action.ReferralLinkShareClicked.INSTANCE);
                return;
            case 19:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                settingsFragment.getPresenter().openProfile();
                return;
            case 20:
                BottomSheetDialogFragment cyviNixFragment = (CyviNixFragment) obj;
                cyviNixFragment.dismiss();
                return;
            case 21:
                ChangeLanguageFragment changeLanguageFragment = (ChangeLanguageFragment) obj;
                changeLanguageFragment.onBackPressed();
                return;
            case 22:
                PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) obj;
                passwordChangeFragment.hideKeyboard();
                return;
            case 23:
                TwoStepAuthSettingsFragment twoStepAuthFragment = (TwoStepAuthSettingsFragment) obj;
                // Reads the current state synchronously from the store's StateFlow at click time,
                // without collecting or waiting.
                Object state = ((StateFlow) twoStepAuthFragment.getStore().getStateFlow()).getValue();
                String key = ((TwoStepAuthSettingsFeature.State) state).getKey();
                // With no key in state, nothing is copied; otherwise the key is copied under the
                // label "2FA Key".
                if (key != null) {
                    twoStepAuthFragment.copyToClipboard(key, "2FA Key");
                    return;
                }
                return;
            case 24:
                ProfileFragment profileFragment = (ProfileFragment) obj;
                profileFragment.presenter.showUserInfo();
                return;
            case 25:
                PurchaseCryptoWithCardFragment purchaseFragment = (PurchaseCryptoWithCardFragment) obj;
                // Submit, like SubmitPayment in case 26, is a singleton. No view values are read
                // here, unlike in the login and register cases.
                purchaseFragment.getStore().dispatch(PurchaseCryptoWithCardFeature.PurchaseAction.Submit.INSTANCE);
                return;
            case 26:
                CreatePurchasePaymentFragment paymentFragment = (CreatePurchasePaymentFragment) obj;
                CreatePurchasePaymentFragment.Companion paymentCompanion = CreatePurchasePaymentFragment.Companion;
                paymentFragment.getStore().accept(CreatePurchasePaymentFeature.Action.SubmitPayment.INSTANCE);
                return;
            case 27:
                FiatRepInfoFragment fiatRepInfoFragment = (FiatRepInfoFragment) obj;
                AccountPickerController accountPickerController = fiatRepInfoFragment.component;
                // Closes through the injected controller field rather than by dismissing the
                // fragment itself.
                accountPickerController.close();
                return;
            case 28:
                BottomSheetDialogFragment helpFragment = (HelpUsBecomeBetterFragment) obj;
                HelpUsBecomeBetterFragment.Companion helpCompanion = HelpUsBecomeBetterFragment.Companion;
                helpFragment.dismiss();
                return;
            default:
                // Every kind outside 0 to 28 lands here, so a wrong kind with a non-story target
                // fails with ClassCastException at this cast.
                StoryPageFragment storyPageFragment = (StoryPageFragment) obj;
                StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
                // The story page reports completion to its listener, and what happens next is up
                // to that listener.
                storyPageFragment.getListener().onStoryFinished();
                return;
        }
    }
}
