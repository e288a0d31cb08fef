/*
 * Handles view clicks for many screens through one listener class: the constructor stores an
 * integer action code and a target object, and onClick switches on the code, casts the target to
 * the type that branch expects and calls it. Codes 0 to 28 each have their own case, and every
 * other code, negative ones included, falls to the default branch, which treats the target as a
 * WithdrawalSuccessFragment. The creator must pair each code with a target of the matching type,
 * or the cast throws ClassCastException when the click arrives. Most branches hide the keyboard,
 * dismiss a dialog or send one action or intent to a store, presenter or view model.
 */
package app.fragment.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.landedor.replenishment.AccountPickerController;
import app.action.LoanPaymentScheduleFragment;
import app.di4.JetsFeature;
import app.di4.JetsFragment;
import app.click.DialogClickListener;
import app.dashboard.PasswordResetFeature;
import app.dashboard.PasswordResetFragment;
import app.garnoTra.GarnoTraFragment;
import app.helpsupport.HelpAndSupportFragment;
import app.injection.quote.MailVerifyFragment;
import app.loan.tabs.CreateLoanFragment;
import app.privadex.ConfirmLoanPaymentFeature;
import app.privadex.RepayConfirmationFragment;
import app.loans.ui.LoansFeature;
import app.loans.ui.LoansFragment;
import app.login.LoginFragment;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.profile.security.SecuritySettingsFragment;
import app.referral.setreferrer.SetReferrerFragment;
import app.referral.ui.ReferralProgramContract;
import app.referral.ui.ReferralProgramFragment;
import app.replenishment.ReplenishmentFeature;
import app.replenishment.ReplenishmentFragment2;
import app.settings4.SettingsDialogListener;
import app.stories.page.StoryPageFragment;
import app.storage.SystemChanges;
import app.storage.WithdrawSuccessEmitter;
import app.ui.AppUtils;
import app.ui.ViewUtilsKt;
import app.withdrawal.bottom.WithdrawConfirmationBottomFragment;
import drarinor.ui.PurchaseCryptoWithCardFeature;
import drarinor.ui.PurchaseCryptoWithCardFragment;
import cynera.history.CyneRaHistoryFragment;
import flight.FlightSearchState;
import app.telberel.flightdetails.AdditionalJetPropertiesFragment;
import loan.calculator.LoanCalculatorView;
import loan.confirm.ConfirmLoanFragment;
import com.github.terrakok.cicerone.Router;
import openproduct.fragment.OpenProductFragment;
import qrscanner.QrScannerFragment;
import register.RegisterFeature;
import register.RegisterFragment;
import review.HelpUsBecomeBetterFragment;
import review.ReviewFragment;
import settings.SettingsFragment;
import ui.cryptorepinfo.CryptoRepInfoFragment;
import withdrawal.success.WithdrawalSuccessFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.RangeSlider;
import com.landedor.entity.services.jets.IdName;
import com.landedor.entity.services.jets.JetAppliedFilter;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import landedor.com.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; set once by the constructor and never changed.
     */
    public final int action;
    /**
     * Receiver for the selected branch; its runtime type must match the branch's cast, for code 3
     * a Function1 that takes the clicked view.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountPickerController accountPickerController = null;
        ConfirmLoanPaymentFeature confirmLoanPaymentFeature = null;
        FlightSearchState flightSearchState = null;
        int i = this.action;
        switch (i) {
            case 0:
                // Builds a JetAppliedFilter from the two range sliders and the selected classes
                // and producers, then hands it to the fragment's FlightSearchState.
                JetFiltersFragment jetFiltersFragment = (JetFiltersFragment) this.target;
                RangeSlider priceRangeSlider = jetFiltersFragment.getViewBinding().sliderCabinHeight;
                // The slider's values list holds one entry per thumb: index 0 is the lower thumb,
                // index 1 the upper.
                Float priceFrom = priceRangeSlider.getValues().get(0);
                Float priceTo = priceRangeSlider.getValues().get(1);
                boolean countChanged = false;
                Pair priceRange = new Pair<>(priceFrom, priceTo);
                // The price range counts as untouched only when both thumbs sit exactly on
                // valueFrom and valueTo; with bounds 0..100, values [0, 100] give priceChanged
                // false, while [0, 90] give true, and a null thumb value also counts as changed.
                boolean priceAtBounds = priceFrom != null && priceFrom.floatValue() == priceRangeSlider.getValueFrom();
                if (priceAtBounds) {
                    priceAtBounds = priceTo != null && priceTo.floatValue() == priceRangeSlider.getValueTo();
                }
                boolean priceChanged = !priceAtBounds;
                RangeSlider countRangeSlider = jetFiltersFragment.getViewBinding().sliderNumberOfSeats;
                // Seat counts and bounds are truncated to int before comparing, so with bounds
                // 1.0..20.0 an upper thumb at 19.7 reads as 19 and marks the range changed.
                int countFrom = (int) countRangeSlider.getValues().get(0).floatValue();
                int countTo = (int) countRangeSlider.getValues().get(1).floatValue();
                Pair countRange = new Pair<>(Integer.valueOf(countFrom), Integer.valueOf(countTo));
                boolean countAtBounds = countFrom == ((int) countRangeSlider.getValueFrom());
                if (countAtBounds) {
                    countAtBounds = countTo == ((int) countRangeSlider.getValueTo());
                }
                if (!countAtBounds) {
                    countChanged = true;
                }
                // A range left at the slider's bounds is not applied as a filter
                if (!priceChanged) {
                    priceRange = null;
                }
                if (!countChanged) {
                    countRange = null;
                }
                FlightSearchState stateHolder = jetFiltersFragment.stateHolder;
                if (stateHolder != null) {
                    flightSearchState = stateHolder;
                }
                List<IdName> classes = jetFiltersFragment.getSelectedClasses();
                List<IdName> producers = jetFiltersFragment.getSelectedProducers();
                // The classes and producers the user picked are passed on as they stand.
                // Only the two ranges are dropped when left at their bounds. The keyboard is
                // hidden only after the new filter is published.
                flightSearchState.applyFilter(new JetAppliedFilter(classes, producers, countRange, priceRange));
                jetFiltersFragment.hideKeyboard();
                return;
            case 1:
                AdditionalJetPropertiesFragment additionalJetPropertiesFragment = (AdditionalJetPropertiesFragment) this.target;
                // Code 1 only hides the keyboard, as do codes 4, 8, 15, 17, 19, 21 and 24 for
                // their own fragments.
                additionalJetPropertiesFragment.hideKeyboard();
                return;
            case 2:
                JetsFragment jetsFragment = (JetsFragment) this.target;
                // Sends the singleton ResetFilter action; the store's handling decides what gets
                // cleared.
                jetsFragment.getStore().accept(JetsFeature.Action.ResetFilter.INSTANCE);
                return;
            case 3:
                ((Function1) this.target).invoke(view);
                return;
            case 4:
                LoanPaymentScheduleFragment loanPaymentScheduleFragment = (LoanPaymentScheduleFragment) this.target;
                loanPaymentScheduleFragment.hideKeyboard();
                return;
            case 5:
                RepayConfirmationFragment repayConfirmationFragment = (RepayConfirmationFragment) this.target;
                ConfirmLoanPaymentFeature listener = repayConfirmationFragment.feature;
                if (listener != null) {
                    confirmLoanPaymentFeature = listener;
                }
                // Submits the repayment confirmation as the singleton Submit action to the
                // fragment's ConfirmLoanPaymentFeature.
                confirmLoanPaymentFeature.accept(ConfirmLoanPaymentFeature.Action.Submit.INSTANCE);
                return;
            case 6:
                ConfirmLoanFragment confirmLoanFragment = (ConfirmLoanFragment) this.target;
                LoanCalculatorView loanCalculatorView = confirmLoanFragment.getPresenter();
                // The fragment's result key is passed to the presenter's showAmount.
                loanCalculatorView.showAmount(confirmLoanFragment.getResultKey());
                return;
            case 7:
                LoansFragment loansFragment = (LoansFragment) this.target;
                // Sends the singleton Reload intent to the loans view model; the click carries no
                // data.
                loansFragment.getViewModel().accept(LoansFeature.Intent.Reload.INSTANCE);
                return;
            case 8:
                LoginFragment loginFragment = (LoginFragment) this.target;
                loginFragment.hideKeyboard();
                return;
            case 9:
                PasswordResetFragment passwordResetFragment = (PasswordResetFragment) this.target;
                // The email field is read through getTrimmedText at click time and wrapped in a
                // SendResetPasswordRequest intent for the store.
                passwordResetFragment.getStore().accept(new PasswordResetFeature.Intent.SendResetPasswordRequest(ViewUtilsKt.getTrimmedText(passwordResetFragment.getViewBinding().etEmail)));
                return;
            case 10:
                RegisterFragment registerFragment = (RegisterFragment) this.target;
                // Asks the register store to load the terms with the singleton LoadTerms action.
                registerFragment.getStore().accept(RegisterFeature.Action.LoadTerms.INSTANCE);
                return;
            case 11:
                MailVerifyFragment mailVerifyFragment = (MailVerifyFragment) this.target;
                MailVerifyFragment.Companion mailVerifyCompanion = MailVerifyFragment.Companion;
                Context context = mailVerifyFragment.requireContext();
                // Asks for confirmation before leaving: the positive button gets a
                // DialogClickListener with code 3 bound to this fragment and the negative one
                // SettingsDialogListener.DISMISS, so nothing further happens until the user picks.
                new MaterialAlertDialogBuilder(context, 0).setTitle(mailVerifyFragment.getString(R.string.exit_question)).setPositiveButton(mailVerifyFragment.getString(R.string.yes), new DialogClickListener(mailVerifyFragment, 3)).setNegativeButton(mailVerifyFragment.getString(R.string.no), SettingsDialogListener.DISMISS).create().show();
                return;
            case 12:
                // The new loan's info sheet button: the target is the CreateLoanFragment that
                // opened the sheet (the first commit read it from e0_2.b, a lambda no file holds).
                CreateLoanFragment createLoanFragment = (CreateLoanFragment) this.target;
                createLoanFragment.getNavigator().hideLoading();
                return;
            case 13:
                OpenProductFragment openProductFragment = (OpenProductFragment) this.target;
                // Delegates the new-account click to the presenter with no arguments.
                openProductFragment.getPresenter().onNewAccountClick();
                return;
            case 14:
                HelpAndSupportFragment helpAndSupportFragment = (HelpAndSupportFragment) this.target;
                // Codes 14 and 18 both call showEmptyState on their fragment's presenter.
                helpAndSupportFragment.getPresenter().showEmptyState();
                return;
            case 15:
                SetReferrerFragment setReferrerFragment = (SetReferrerFragment) this.target;
                setReferrerFragment.hideKeyboard();
                return;
            case 16:
                ReferralProgramFragment referralProgramFragment = (ReferralProgramFragment) this.target;
                // Dispatches the singleton Reset action to the referral program store.
                referralProgramFragment.getStore().dispatch(ReferralProgramContract.Action.Reset.INSTANCE);
                return;
            case 17:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.hideKeyboard();
                return;
            case 18:
                SecuritySettingsFragment securitySettingsFragment = (SecuritySettingsFragment) this.target;
                securitySettingsFragment.getPresenter().showEmptyState();
                return;
            case 19:
                TwoStepAuthSettingsFragment twoStepAuthSettingsFragment = (TwoStepAuthSettingsFragment) this.target;
                twoStepAuthSettingsFragment.hideKeyboard();
                return;
            case 20:
                PurchaseCryptoWithCardFragment purchaseCryptoWithCardFragment = (PurchaseCryptoWithCardFragment) this.target;
                // Codes 20 and 22 both send a singleton Load action, to the card purchase store
                // and the replenishment store.
                purchaseCryptoWithCardFragment.getStore().dispatch(PurchaseCryptoWithCardFeature.PurchaseAction.Load.INSTANCE);
                return;
            case 21:
                CyneRaHistoryFragment cyneRaHistoryFragment = (CyneRaHistoryFragment) this.target;
                cyneRaHistoryFragment.hideKeyboard();
                return;
            case 22:
                ReplenishmentFragment2 replenishmentFragment2 = (ReplenishmentFragment2) this.target;
                ReplenishmentFragment2.Companion replenishmentCompanion = ReplenishmentFragment2.Companion;
                replenishmentFragment2.getStore().accept(ReplenishmentFeature.Action.Load.INSTANCE);
                return;
            case 23:
                CryptoRepInfoFragment cryptoRepInfoFragment = (CryptoRepInfoFragment) this.target;
                AccountPickerController dependencies = cryptoRepInfoFragment.dependencies;
                if (dependencies != null) {
                    accountPickerController = dependencies;
                }
                // The account id from the fragment's current deposit info names the account whose
                // default deposit address the controller is asked to change.
                accountPickerController.onChangeDefaultDepositAddressClick(cryptoRepInfoFragment.getDepositInfo().getAccountId());
                return;
            case 24:
                GarnoTraFragment garnoTraFragment = (GarnoTraFragment) this.target;
                garnoTraFragment.hideKeyboard();
                return;
            case 25:
                ReviewFragment reviewFragment = (ReviewFragment) this.target;
                // The rated flag is stored before the feedback dialog opens; apply updates the
                // in-memory preferences at once and writes to disk asynchronously.
                SharedPreferences.Editor editor = reviewFragment.lazyReviewStorage.getAppDataPrefs().edit();
                editor.putBoolean("is_app_rated", true);
                editor.apply();
                // Shown through the review fragment's child fragment manager with a null tag.
                new HelpUsBecomeBetterFragment().show(reviewFragment.getChildFragmentManager(), null);
                return;
            case 26:
                QrScannerFragment qrScannerFragment = (QrScannerFragment) this.target;
                // Codes 26 and 28 only dismiss their own dialog fragment.
                qrScannerFragment.dismiss();
                return;
            case 27:
                StoryPageFragment storyPageFragment = (StoryPageFragment) this.target;
                StoryPageFragment.Companion storyPageCompanion = StoryPageFragment.Companion;
                // Shares the current story's share link as text from the hosting activity;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                AppUtils.INSTANCE.shareText(storyPageFragment.requireActivity(), storyPageFragment.getStory().getShareLink());
                return;
            case 28:
                WithdrawConfirmationBottomFragment withdrawConfirmationFragment = (WithdrawConfirmationBottomFragment) this.target;
                withdrawConfirmationFragment.dismiss();
                return;
            default:
                WithdrawalSuccessFragment withdrawalSuccessFragment = (WithdrawalSuccessFragment) this.target;
                Router router = withdrawalSuccessFragment.router;
                if (router == null) {
                    router = null;
                }
                // The steps run in this order: navigate back, start WithdrawSuccessEmitter with
                // the navigator, then dismiss the fragment.
                router.exit();
                SystemChanges systemChanges = withdrawalSuccessFragment.navigator;
                if (systemChanges == null) {
                    systemChanges = null;
                }
                WithdrawSuccessEmitter emitter = new WithdrawSuccessEmitter(systemChanges);
                // The navigator serves as the coroutine scope, with an empty context and default
                // start, so launch returns at once and emit runs asynchronously; dismiss below
                // does not wait for it.
                BuildersKt.launch(systemChanges, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> emitter.emit(continuation));
                withdrawalSuccessFragment.dismiss();
                return;
        }
    }

    public ActionClickListener(Object obj, int i) {
        // Nothing is checked here; a mismatched target only fails when a click casts it.
        this.action = i;
        this.target = obj;
    }
}
