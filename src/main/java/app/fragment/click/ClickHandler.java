package app.fragment.click;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cyvinix.CyviNixFeature;
import cyvinix.CyviNixFragment;
import app.alert.AlertDialogBuilder;
import cardpayment.CreatePurchasePaymentFragment;
import app.click.DialogClickHandler;
import drarinor.ui.PurchaseCryptoWithCardFragment;
import ui.cryptorepinfo.CryptoRepInfoFragment;
import app.dependencies.AccountPickerController;
import app.dialogs.DialogButtonListener;
import app.elm.ElmFeature;
import app.helpsupport.HelpAndSupportFragment;
import app.inject.screen.BiometricOnboardingBottomFragment;
import app.inject.screen.ChangeBiometricFragment;
import app.inject.sheet.FiatRepInfoFragment;
import app.loan.collateral.ConfirmCollateralAddingFragment;
import loan.confirm.ConfirmLoanFragment;
import app.loans.ui.LoansFragment;
import app.login.LoginFragment;
import app.navigation.NavigationController;
import app.notifications.NotificationSettingsFragment;
import openproduct.fragment.OpenProductFragment;
import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.profile.security.SecuritySettingsFragment;
import app.referral.setreferrer.SetReferrerFeature;
import app.referral.setreferrer.SetReferrerFragment;
import app.referral.ui.ReferralProgramFeature;
import app.referral.ui.ReferralProgramFragment;
import app.register.RegisterFeature;
import register.RegisterFragment;
import review.ReviewFragment;
import app.services.ServicesFragment;
import settings.SettingsFragment;
import app.summary.SummaryFragment;
import app.ui.AppUtils;
import app.ui.FragmentDelegate;
import app.ui.ViewUtils;
import app.view.DetailLoanFeature;
import app.view.LoanDetailFragment;
import app.view.LoanDetailResultListener;
import prideZa.PrideZaFragment;
import withdrawal.WithdrawalFragment;
import app.withdrawal.details.WithdrawalDetailsFragment;
import withdrawal.success.WithdrawalSuccessFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landedor.entity.services.loans.LoanDetailPresentation;

import io.intercom.android.sdk.helpcenter.articles.ArticleFragment;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import landedor.com.R;

/**
 * Shared click listener for several screens; {@code action} selects the screen and the handling.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the case below. Values 0 to 28 have their own branch, and any other value falls to
     * default, which casts to ArticleFragment.
     */
    public final int action;
    /**
     * Must be the concrete type that the chosen case casts to, otherwise the click throws
     * ClassCastException.
     */
    public final Fragment fragment;

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                {
                    JetFiltersFragment screen = (JetFiltersFragment) fragment;
                    JetFiltersFragment.Companion companion = JetFiltersFragment.Companion;
                    screen.I();
                    return;
                }
            case 1:
                {
                    ConfirmCollateralAddingFragment screen = (ConfirmCollateralAddingFragment) fragment;
                    KProperty<Object>[] properties = ConfirmCollateralAddingFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    return;
                }
            case 2:
                {
                    BottomSheetDialogFragment screen = (FiatRepInfoFragment) fragment;
                    FiatRepInfoFragment.Companion companion = FiatRepInfoFragment.Companion;
                    screen.K();
                    return;
                }
            case 3:
                {
                    LoanDetailFragment screen = (LoanDetailFragment) fragment;
                    KProperty<Object>[] properties = LoanDetailFragment.delegatedProperties;
                    // The result listener under key "2" is registered before openCurrency so the
                    // result can be delivered. If the state holds no loan detail, nothing opens,
                    // but the listener stays registered and prepareForResult has already run.
                    screen.getRouter().setResultListener("2", new LoanDetailResultListener(screen));
                    screen.prepareForResult();
                    LoanDetailPresentation loanDetail = ((DetailLoanFeature.State) screen.getFeature().getState()).loanDetail;
                    if (loanDetail != null) {
                        screen.getRouter().openCurrency(loanDetail.getLoanCurrency());
                    }
                    return;
                }
            case 4:
                {
                    ConfirmLoanFragment screen = (ConfirmLoanFragment) fragment;
                    ConfirmLoanFragment.Companion companion = ConfirmLoanFragment.Companion;
                    screen.getViewModel().openSchedule(screen.getLoan().getSchedule(), screen.getLoan().getCurrency());
                    return;
                }
            case 5:
                {
                    OpenProductFragment screen = (OpenProductFragment) fragment;
                    KProperty<Object>[] properties = OpenProductFragment.delegatedProperties;
                    screen.I();
                    return;
                }
            case 6:
                {
                    CreatePurchasePaymentFragment screen = (CreatePurchasePaymentFragment) fragment;
                    // The NavigationController is resolved through the delegate for this screen on
                    // each click, then closed.
                    FragmentDelegate navigationDelegate = screen.navigationDelegate;
                    KProperty<Object> property = CreatePurchasePaymentFragment.delegatedProperties[0];
                    ((NavigationController) navigationDelegate.getValue(screen)).close();
                    return;
                }
            case 7:
                {
                    SettingsFragment screen = (SettingsFragment) fragment;
                    KProperty<Object>[] properties = SettingsFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    return;
                }
            case 8:
                {
                    PrideZaFragment screen = (PrideZaFragment) fragment;
                    FragmentDelegate navigationDelegate = screen.navigationDelegate;
                    KProperty<Object> property = PrideZaFragment.delegatedProperties[0];
                    ((NavigationController) navigationDelegate.getValue(screen)).close();
                    return;
                }
            case 9:
                {
                    WithdrawalSuccessFragment screen = (WithdrawalSuccessFragment) fragment;
                    KProperty<Object>[] properties = WithdrawalSuccessFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    return;
                }
            case 10:
                {
                    BiometricOnboardingBottomFragment screen = (BiometricOnboardingBottomFragment) fragment;
                    KProperty<Object>[] properties = BiometricOnboardingBottomFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    // The view model is told first, then K() runs. Swapping the calls changes what
                    // the view model sees.
                    screen.K();
                    return;
                }
            case 11:
                {
                    ChangeBiometricFragment screen = (ChangeBiometricFragment) fragment;
                    // removes the last entered character
                    if (screen.enteredCode.length() > 0) {
                        // The length guard keeps the start index at length minus one, at least 0.
                        // For "1234", delete(3, 4) leaves "123" and the code view is redrawn. When
                        // the code is empty, the click does nothing.
                        StringBuilder builder = screen.enteredCode;
                        builder.delete(builder.length() - 1, screen.enteredCode.length());
                        screen.updateCodeView();
                    }
                    return;
                }
            case 12:
                {
                    ReviewFragment screen = (ReviewFragment) fragment;
                    FragmentDelegate navigationDelegate = screen.navigationDelegate;
                    KProperty<Object> property = ReviewFragment.delegatedProperties[0];
                    ((NavigationController) navigationDelegate.getValue(screen)).close();
                    return;
                }
            case 13:
                {
                    SetReferrerFragment screen = (SetReferrerFragment) fragment;
                    ElmFeature feature = screen.feature;
                    EditText editText = screen.getBinding().codeLayout.getEditText();
                    // If the layout has no EditText, the code is submitted as an empty string, so
                    // Submit never receives null.
                    String code = editText != null ? ViewUtils.getText(editText) : null;
                    feature.accept(new SetReferrerFeature.Action.Submit(code == null ? "" : code));
                    return;
                }
            case 14:
                {
                    RegisterFragment screen = (RegisterFragment) fragment;
                    KProperty<Object>[] properties = RegisterFragment.delegatedProperties;
                    screen.getFeature().accept(RegisterFeature.Action.ButtonClicked.INSTANCE);
                    return;
                }
            case 15:
                {
                    Fragment screen = (NotificationSettingsFragment) fragment;
                    KProperty<Object>[] properties = NotificationSettingsFragment.delegatedProperties;
                    Intent intent = new Intent();
                    // Opens the system notification settings for this app. From API 26 the package
                    // goes in the platform extra. Older versions read app_package and app_uid
                    // instead. If no activity handles the intent, startActivity throws
                    // ActivityNotFoundException.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", screen.requireContext().getPackageName());
                    } else {
                        intent.putExtra("app_package", screen.requireContext().getPackageName());
                        intent.putExtra("app_uid", screen.requireContext().getApplicationInfo().uid);
                    }
                    screen.startActivity(intent);
                    return;
                }
            case 16:
                {
                    ReferralProgramFeature feature = ((ReferralProgramFragment) fragment).feature;
                    feature.accept(ReferralProgramFeature.Action.ButtonClicked.INSTANCE);
                    return;
                }
            case 17:
                {
                    HelpAndSupportFragment screen = (HelpAndSupportFragment) fragment;
                    KProperty<Object>[] properties = HelpAndSupportFragment.delegatedProperties;
                    screen.I();
                    return;
                }
            case 18:
                {
                    TwoStepAuthSettingsFragment screen = (TwoStepAuthSettingsFragment) fragment;
                    KProperty<Object>[] properties = TwoStepAuthSettingsFragment.delegatedProperties;
                    // When two-factor auth is on, switching it off first asks for confirmation.
                    // The positive button is handled by DialogButtonListener. When it is off, the
                    // switch action is sent at once with no dialog.
                    if (((TwoStepAuthSettingsFeature.State) ((zy.f0_2) screen.getFeature().getState()).getValue()).twoFactorEnabled) {
                        new AlertDialogBuilder(screen.requireContext(), 0).setTitle(screen.getString(R.string.two_FA_disabling_warning))
                                .setPositiveButton(screen.getString(R.string.yes), new DialogButtonListener(screen, 2))
                                .setNegativeButton(screen.getString(R.string.no), DialogClickHandler.NEGATIVE_BUTTON).create().show();
                    } else {
                        screen.getFeature().accept(TwoStepAuthSettingsFeature.Action.SwitchClicked.INSTANCE);
                    }
                    return;
                }
            case 19:
                {
                    SecuritySettingsFragment screen = (SecuritySettingsFragment) fragment;
                    KProperty<Object>[] properties = SecuritySettingsFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    return;
                }
            case 20:
                {
                    CyviNixFragment screen = (CyviNixFragment) fragment;
                    KProperty<Object>[] properties = CyviNixFragment.delegatedProperties;
                    screen.getFeature().accept(CyviNixFeature.Action.ButtonClicked.INSTANCE);
                    return;
                }
            case 21:
                {
                    ServicesFragment screen = (ServicesFragment) fragment;
                    ServicesFragment.Companion companion = ServicesFragment.Companion;
                    screen.I();
                    return;
                }
            case 22:
                {
                    CryptoRepInfoFragment screen = (CryptoRepInfoFragment) fragment;
                    CryptoRepInfoFragment.Companion companion = CryptoRepInfoFragment.Companion;
                    // Without an address in the arguments, the click is ignored.
                    String address = screen.getArgs().address;
                    if (address != null) {
                        AccountPickerController accountPicker = screen.accountPicker;
                        accountPicker.onValueClicked(address);
                    }
                    return;
                }
            case 23:
                {
                    AccountPickerController accountPicker = ((WithdrawalFragment) fragment).accountPicker;
                    accountPicker.onButtonClick();
                    return;
                }
            case 24:
                {
                    BottomSheetDialogFragment screen = (LoansFragment) fragment;
                    LoansFragment.Companion companion = LoansFragment.Companion;
                    screen.K();
                    return;
                }
            case 25:
                {
                    LoginFragment screen = (LoginFragment) fragment;
                    KProperty<Object>[] properties = LoginFragment.delegatedProperties;
                    screen.getViewModel().onButtonClick();
                    return;
                }
            case 26:
                {
                    WithdrawalDetailsFragment screen = (WithdrawalDetailsFragment) fragment;
                    WithdrawalDetailsFragment.Companion companion = WithdrawalDetailsFragment.Companion;
                    FragmentActivity activity = screen.requireActivity();
                    // Five label and value pairs are shown in a fixed order: way, receiver, txid,
                    // withdrawal id, sum. The array size must match the entries filled.
                    Pair[] details = new Pair[5];
                    String string = screen.getString(R.string.way);
                    String way = screen.getWithdrawal().getWay();
                    details[0] = new Pair<>(string, way);
                    String string1 = screen.getString(R.string.receiver);
                    String receiver = screen.getWithdrawal().getReceiver();
                    details[1] = new Pair<>(string1, receiver);
                    String string2 = screen.getString(R.string.txid);
                    String txid = screen.getWithdrawal().getTxid();
                    details[2] = new Pair<>(string2, txid);
                    String string3 = screen.getString(R.string.withdraw_id);
                    String systemTxid = screen.getWithdrawal().getSystem_txid();
                    details[3] = new Pair<>(string3, systemTxid);
                    String string4 = screen.getString(R.string.sum);
                    // The sum comes from the current amount field and currency view text, not from
                    // the withdrawal object.
                    String sum = gb.j6_2.i(ViewUtils.getTrimmedText(screen.getBinding().amountField), screen.getBinding().currencyView.getText());
                    details[4] = new Pair<>(string4, sum);
                    AppUtils.showDetails(activity, details);
                    return;
                }
            case 27:
                {
                    BottomSheetDialogFragment screen = (PurchaseCryptoWithCardFragment) fragment;
                    KProperty<Object>[] properties = PurchaseCryptoWithCardFragment.delegatedProperties;
                    screen.K();
                    return;
                }
            case 28:
                {
                    SummaryFragment screen = (SummaryFragment) fragment;
                    SummaryFragment.Companion companion = SummaryFragment.Companion;
                    screen.showDescription(screen.getString(R.string.summary_description));
                    return;
                }
            default:
                // Reached by any action outside 0 to 28.
                ArticleFragment.I((ArticleFragment) fragment, view);
                return;
        }
    }

    /**
     * The fragment comes first and the action second. Both are fixed for the life of the handler.
     */
    public ClickHandler(final Fragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
