/*
 * Dispatches a click to one of many screens. The action code chosen at construction picks both the
 * Fragment subclass the stored fragment is cast to and what is done with it. Codes 0 to 28 each
 * have their own branch, and any other value, negatives included, falls to the default branch
 * handed to ArticleFragment. Many branches call a presenter, router, store or feature on the
 * fragment, others hide the keyboard or dismiss. A few do the work inline, such as trimming a
 * passcode, building a settings intent or collecting withdrawal details to share. A code paired
 * with the wrong fragment type fails with ClassCastException only when clicked.
 */
package app.fragment.click;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cyvinix.CyviNixFeature;
import cyvinix.CyviNixFragment;
import cardpayment.CreatePurchasePaymentFragment;
import drarinor.ui.PurchaseCryptoWithCardFragment;
import ui.cryptorepinfo.CryptoRepInfoFragment;
import com.landedor.replenishment.AccountPickerController;
import app.di6.DialogButtonListener;
import app.elm.ElmFeature;
import app.helpsupport.HelpAndSupportFragment;
import app.inject.screen.BiometricOnboardingBottomFragment;
import app.inject.screen.ChangeBiometricFragment;
import app.inject.sheet.FiatRepInfoFragment;
import app.loan.collateral.ConfirmCollateralAddingFragment;
import loan.confirm.ConfirmLoanFragment;
import app.loans.ui.LoansFragment;
import app.login.LoginFragment;
import app.notifications.NotificationSettingsFragment;
import openproduct.fragment.OpenProductFragment;
import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.profile.security.SecuritySettingsFragment;
import app.referral.setreferrer.SetReferrerFeature;
import app.referral.setreferrer.SetReferrerFragment;
import app.referral.ui.ReferralProgramContract;
import app.referral.ui.ReferralProgramFragment;
import register.RegisterFragment;
import review.ReviewFragment;
import app.rates.ExchangeRatesFragment;
import app.services.ServicesFragment;
import settings.SettingsFragment;
import app.ui.AppUtils;
import app.ui.ViewUtilsKt;
import app.ui.ViewUtils;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import app.view.SearchResultCallback;
import prideZa.PrideZaFragment;
import withdrawal.WithdrawalFragment;
import withdrawal.success.WithdrawalSuccessFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.landedor.entity.services.loans.LoanDetailPresentation;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;

import kotlin.Pair;

import landedor.com.R;

/**
 * Shared click listener for several screens; {@code action} selects the screen and the handling.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes, so one listener always performs the same
     * handling.
     */
    public final int action;
    /**
     * Cast to a different type in each branch, so its runtime class must match the action or the
     * click throws ClassCastException.
     */
    public final Fragment fragment;

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                {
                    // Codes 0, 5, 17 and 21 only hide the keyboard, each on a different fragment
                    // type.
                    JetFiltersFragment screen = (JetFiltersFragment) fragment;
                    screen.hideKeyboard();
                    return;
                }
            case 1:
                {
                    ConfirmCollateralAddingFragment screen = (ConfirmCollateralAddingFragment) fragment;
                    // The dismiss callback runs before dismiss(), so it executes while the
                    // fragment has not yet been dismissed.
                    screen.getDismissAction().invoke();
                    screen.dismiss();
                    return;
                }
            case 2:
                {
                    FiatRepInfoFragment screen = (FiatRepInfoFragment) fragment;
                    // Routes a back press through the host activity; requireActivity throws
                    // IllegalStateException if the fragment is no longer attached.
                    screen.requireActivity().onBackPressed();
                    return;
                }
            case 3:
                {
                    LoanDetailFragment screen = (LoanDetailFragment) fragment;
                    // The result listener under key "2" is registered before the schedule opens so the
                    // result can be delivered. If the state holds no loan detail, nothing opens,
                    // but the listener stays registered and loadLoanDetail has already run.
                    screen.getPresenter().showLtvHistory("2", new SearchResultCallback(screen));
                    screen.loadLoanDetail();
                    // The store state is cast to DetailLoanFeature.State; any other state type
                    // throws ClassCastException here, after loadLoanDetail has already run.
                    LoanDetailPresentation loanDetail = ((DetailLoanFeature.State) screen.getStore().getState()).getLoanDetail();
                    if (loanDetail != null) {
                        screen.getPresenter().showMessage(loanDetail.getLoanCurrency());
                    }
                    return;
                }
            case 4:
                {
                    ConfirmLoanFragment screen = (ConfirmLoanFragment) fragment;
                    screen.presenter.showPaymentSchedule(screen.getLoanCalculationData().getSchedule(), screen.getLoanCalculationData().getCurrency());
                    return;
                }
            case 5:
                {
                    OpenProductFragment screen = (OpenProductFragment) fragment;
                    screen.hideKeyboard();
                    return;
                }
            case 6:
                {
                    CreatePurchasePaymentFragment screen = (CreatePurchasePaymentFragment) fragment;
                    // Codes 6 and 27 both end in showLoading, through a router here and through a
                    // navigator there.
                    screen.router.showLoading();
                    return;
                }
            case 7:
                {
                    SettingsFragment screen = (SettingsFragment) fragment;
                    screen.presenter.showLanguages();
                    return;
                }
            case 8:
                {
                    PrideZaFragment screen = (PrideZaFragment) fragment;
                    // Codes 8 and 12 only dismiss their fragments.
                    screen.dismiss();
                    return;
                }
            case 9:
                {
                    WithdrawalSuccessFragment screen = (WithdrawalSuccessFragment) fragment;
                    // Dismisses first, then goes back only when a router was injected; with a null
                    // router the click just closes the fragment.
                    screen.dismiss();
                    if (screen.router != null) {
                        screen.router.backTo(null);
                    }
                    return;
                }
            case 10:
                {
                    BiometricOnboardingBottomFragment screen = (BiometricOnboardingBottomFragment) fragment;
                    screen.getListener().onTurnOnClicked();
                    // The listener is told first, then the sheet is dismissed. Swapping the calls
                    // changes what the listener sees.
                    screen.dismiss();
                    return;
                }
            case 11:
                {
                    ChangeBiometricFragment screen = (ChangeBiometricFragment) fragment;
                    // removes the last entered character
                    if (screen.passcodeInput.length() > 0) {
                        StringBuilder builder = screen.passcodeInput;
                        // With passcodeInput "1234" this is delete(3, 4), which leaves "123"; on
                        // an empty builder it would be delete(-1, 0) and throw
                        // StringIndexOutOfBoundsException, which the length check prevents.
                        builder.delete(builder.length() - 1, screen.passcodeInput.length());
                        // Refreshed only after a character was actually removed, so a click on
                        // empty input leaves the counter unchanged.
                        screen.updateSymbolsCounter();
                    }
                    return;
                }
            case 12:
                {
                    ReviewFragment screen = (ReviewFragment) fragment;
                    screen.dismiss();
                    return;
                }
            case 13:
                {
                    SetReferrerFragment screen = (SetReferrerFragment) fragment;
                    SetReferrerFeature feature = screen.viewModel;
                    EditText editText = screen.getViewBinding().tilInviter.getEditText();
                    // A missing EditText and a null trimmed text both become the empty string in
                    // the action below, so the feature always receives a non-null code.
                    String code = editText != null ? ViewUtils.INSTANCE.getTrimmedText(editText) : null;
                    feature.accept(new SetReferrerFeature.Action.SetReferrer(code == null ? "" : code));
                    return;
                }
            case 14:
                {
                    RegisterFragment screen = (RegisterFragment) fragment;
                    screen.navigator.navigateToLogin();
                    return;
                }
            case 15:
                {
                    Fragment screen = (NotificationSettingsFragment) fragment;
                    Intent intent = new Intent();
                    // Targets the system notification settings screen for this app, identified by
                    // its package name.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // On API 26 and above the package goes under the platform's EXTRA_APP_PACKAGE
                    // key; on older devices, for example API 25, the intent carries app_package
                    // and app_uid instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", screen.requireContext().getPackageName());
                    } else {
                        intent.putExtra("app_package", screen.requireContext().getPackageName());
                        intent.putExtra("app_uid", screen.requireContext().getApplicationInfo().uid);
                    }
                    // If no activity handles the intent, startActivity throws
                    // ActivityNotFoundException out of onClick.
                    screen.startActivity(intent);
                    return;
                }
            case 16:
                {
                    ReferralProgramContract feature = ((ReferralProgramFragment) fragment).store;
                    feature.dispatch(ReferralProgramContract.Action.MoreDetailsClicked.INSTANCE);
                    return;
                }
            case 17:
                {
                    HelpAndSupportFragment screen = (HelpAndSupportFragment) fragment;
                    screen.hideKeyboard();
                    return;
                }
            case 18:
                {
                    TwoStepAuthSettingsFragment screen = (TwoStepAuthSettingsFragment) fragment;
                    // When two-factor auth is on, switching it off first asks for confirmation.
                    // The positive button sends the switch action. When it is off, the
                    // switch action is sent at once with no dialog.
                    if (((TwoStepAuthSettingsFeature.State) screen.getStore().getState()).isEnabled()) {
                        new MaterialAlertDialogBuilder(screen.requireContext(), 0).setTitle(screen.getString(R.string.two_FA_disabling_warning))
                                .setPositiveButton(screen.getString(R.string.yes), (dialog, which) -> screen.getStore().accept(TwoStepAuthSettingsFeature.Action.Toggle.INSTANCE))
                                .setNegativeButton(screen.getString(R.string.no), DialogButtonListener.CANCEL).create().show();
                    } else {
                        screen.getStore().accept(TwoStepAuthSettingsFeature.Action.Toggle.INSTANCE);
                    }
                    return;
                }
            case 19:
                {
                    SecuritySettingsFragment screen = (SecuritySettingsFragment) fragment;
                    screen.presenter.openPage(screen.getChildFragmentManager(), 2);
                    return;
                }
            case 20:
                {
                    CyviNixFragment screen = (CyviNixFragment) fragment;
                    screen.feature.accept(CyviNixFeature.Intent.Start.INSTANCE);
                    return;
                }
            case 21:
                {
                    ServicesFragment screen = (ServicesFragment) fragment;
                    screen.hideKeyboard();
                    return;
                }
            case 22:
                {
                    CryptoRepInfoFragment screen = (CryptoRepInfoFragment) fragment;
                    String address = screen.getDepositInfo().getAddress();
                    // A null address makes the click do nothing, with no message shown.
                    if (address != null) {
                        AccountPickerController accountPicker = screen.dependencies;
                        accountPicker.onCopyToClipboardClick(address);
                    }
                    return;
                }
            case 23:
                {
                    ((WithdrawalFragment) fragment).router.goBack();
                    return;
                }
            case 24:
                {
                    LoansFragment screen = (LoansFragment) fragment;
                    // Finishes the whole host activity, not only this fragment.
                    screen.requireActivity().finish();
                    return;
                }
            case 25:
                {
                    LoginFragment screen = (LoginFragment) fragment;
                    screen.viewModel.openRegistration();
                    return;
                }
            case 26:
                {
                    WithdrawalSuccessFragment screen = (WithdrawalSuccessFragment) fragment;
                    // Collects five label and value pairs in a fixed order (way, receiver, txid,
                    // withdraw id taken from system_txid, and sum) and passes them to shareFields
                    // together.
                    FragmentActivity activity = screen.requireActivity();
                    Pair[] details = new Pair[5];
                    String string = screen.getString(R.string.way);
                    String way = screen.getWithdrawalResponse().getWay();
                    // Values come straight from the withdrawal response, so a null field goes into
                    // its pair unchanged.
                    details[0] = new Pair<>(string, way);
                    String string1 = screen.getString(R.string.receiver);
                    String receiver = screen.getWithdrawalResponse().getReceiver();
                    details[1] = new Pair<>(string1, receiver);
                    String string2 = screen.getString(R.string.txid);
                    String txid = screen.getWithdrawalResponse().getTxid();
                    details[2] = new Pair<>(string2, txid);
                    String string3 = screen.getString(R.string.withdraw_id);
                    String systemTxid = screen.getWithdrawalResponse().getSystem_txid();
                    details[3] = new Pair<>(string3, systemTxid);
                    String string4 = screen.getString(R.string.sum);
                    // Joins the amount text and the currency view's text with nothing in between;
                    // for "0.5" and "BTC" the shared sum is "0.5BTC".
                    String sum = ViewUtilsKt.getTrimmedText(screen.getViewBinding().tvWithdrawSum) + screen.getViewBinding().tvCurrencyWithDecimal.getText();
                    details[4] = new Pair<>(string4, sum);
                    AppUtils.INSTANCE.shareFields(activity, details);
                    return;
                }
            case 27:
                {
                    PurchaseCryptoWithCardFragment screen = (PurchaseCryptoWithCardFragment) fragment;
                    screen.navigator.showLoading();
                    return;
                }
            case 28:
                {
                    ExchangeRatesFragment screen = (ExchangeRatesFragment) fragment;
                    // The description text is resolved from resources at click time.
                    screen.showDescription(screen.getString(R.string.summary_description));
                    return;
                }
            default:
                // Every code without its own case, such as 29 or -1, ends here, and the fragment
                // must then be an ArticleFragment or the cast throws.
                ArticleFragment.I((ArticleFragment) fragment, view);
                return;
        }
    }

    public ClickHandler(final Fragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
