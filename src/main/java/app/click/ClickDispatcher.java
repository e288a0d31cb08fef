/*
 * Routes one click to one of many screen-specific reactions. The reaction is chosen by the integer
 * action code fixed at construction and applied to the target object stored with it. onClick
 * switches on action, casts target to the class that branch expects and calls into it. Most
 * branches send an event or intent to that screen's store, feature or view model, dismiss a sheet
 * or hide the keyboard. A few do more inline: checking runtime permissions, deleting the last
 * passcode digit, or animating the exchange card before swapping accounts. Codes 0 to 28 have
 * their own branches, and any other code falls to the loans refresh branch.
 */
package app.click;

import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.camera.core.f0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.accounts2.AccountsBlockFeature;
import app.accounts2.AccountsBlockFragment;
import app.applicant.ApplicantDataFragment;
import app.cardlimit.CardLimitFragment;
import app.cardlimit.EditCardLimitFeature;
import app.cardorder.OrderConfirmationBottomSheet;
import app.cardorder3.CardOrderFragment2;
import app.category.DetailCategoryFragment;
import app.details.LoansBlockFeature;
import app.details.LoansBlockFragment;
import app.deposit.creation.CreateDepositFeature;
import app.deposit.creation.CreateDepositFragment;
import app.deposits.creation.ConfirmDepositCreationFragment;
import deposits2.DepositsFeature;
import deposits2.DepositsFragment;
import app.dialogs.CheckPasscodeFragment;
import app.dispatch.ContextTask;
import app.elm.ElmFeature;
import app.exchange.ui.SuccessfullyExchangeFragment;
import app.help.categories.CategoriesFragment;
import app.history.account.AccountFeature;
import app.history.account.FilterAccountsFragment;
import app.history3.HistoryBlockFragment;
import app.home.HomeFragment;
import app.identity2.DocumentInfo;
import app.allavo.read.MrtdReadFragment;
import app.preview.BasePreviewFragment;
import app.preview.PreviewPhotoDocumentViewModel;
import app.ui.AppUtils;
import app.ui.MemoizedFunction;
import app.ui.exchange.ExchangeFeature;
import app.ui.exchange.ExchangeFragment;
import app.ui.input.InputField;
import app.callbacks.CloseListener;
import app.settings4.CardSettingsFragment;
import app.settings4.SettingsDialogListener;
import account.create.CreateAccountFragment;
import account.create.CreateAccountFeature;
import account.statement.AccountStatementFragment;
import operationtype.ExchangeSelectedAction;
import operationtype.OperationTypeBottomFragment;
import ixnovan.ui.HideByFlipInstructionFragment;
import logging.Logger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import videoselfie.VideoSelfieFragment;
import videoselfie.VideoSelfieUploadAction;
import videoselfie.VideoSelfieViewModel;
import permissions.PermissionMinSdk;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import cybenix.CybeNixBlockFragment;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import landedor.com.R;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Receiver of the click; its runtime type must match the cast in the branch selected by
     * action, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector for onClick; for example 14 makes a click act as a passcode backspace, and
     * any value outside 0 to 28 uses the default branch.
     */
    public final int action;

    /**
     * Each case reads target only through its own cast and ends with break, so exactly one
     * reaction runs per click; the clicked view argument is never used.
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The camera implementation comes through the CameraProvider cast; requireNonNull
                // makes a null result fail here with NullPointerException before a fresh
                // DocumentInfo is posted to it.
                CameraImpl cameraImpl = (CameraImpl) ((CameraProvider) target).getCameraImpl();
                Objects.requireNonNull(cameraImpl);
                cameraImpl.postResult(new DocumentInfo());
                break;
            }
            case 1: {
                DismissKey dismissKey = (DismissKey) target;
                int i2 = DismissKey.DEFAULT_MODE;
                String[] permissions = Arrays.copyOf(AccountBinder.requiredPermissions, 1);
                boolean allGranted = true;
                for (String permission : permissions) {
                    // A permission with no entry in minSdkVersions yields null and is always
                    // checked; one with a recorded minimum is skipped on older devices, e.g. a
                    // minimum of 33 on SDK 30 counts as satisfied.
                    Integer minSdk = PermissionMinSdk.minSdkVersions.getOrDefault(permission, null);
                    // Permissions that don't exist on the running SDK are not checked
                    if (minSdk == null || Build.VERSION.SDK_INT >= minSdk.intValue()) {
                        boolean granted;
                        try {
                            // Zero is PackageManager.PERMISSION_GRANTED; any other result, or a
                            // RuntimeException thrown by the check, counts as not granted.
                            granted = ContextCompat.checkSelfPermission(dismissKey, permission) == 0;
                        } catch (RuntimeException e) {
                            granted = false;
                        }
                        if (!granted) {
                            // The first missing permission ends the loop, since one denial is
                            // enough to trigger the request.
                            allGranted = false;
                            break;
                        }
                    }
                }
                if (allGranted) {
                    // With everything granted the host proceeds at once; otherwise the system
                    // dialog is requested with code 0, and the outcome arrives later through the
                    // activity's permission result callback, not here.
                    dismissKey.onPermissionsGranted();
                } else {
                    ActivityCompat.requestPermissions(dismissKey,
                            AccountBinder.requiredPermissions, 0);
                }
                break;
            }
            case 2: {
                InputField inputField = (InputField) target;
                int i10 = InputField.DEFAULT_VALUE;
                inputField.reset();
                break;
            }
            case 3: {
                ApplicantDataFragment applicantDataFragment = (ApplicantDataFragment) target;
                ApplicantDataFragment.Companion companion = ApplicantDataFragment.Companion;
                applicantDataFragment.submitApplicantData();
                break;
            }
            case 4: {
                BasePreviewFragment basePreviewFragment = (BasePreviewFragment) target;
                int i11 = BasePreviewFragment.DEFAULT_FLAGS;
                // The sheet is collapsed before the view model is notified, and the view model is
                // cast to PreviewPhotoDocumentViewModel, so this branch works only for previews
                // backed by that type.
                basePreviewFragment.collapseSheet();
                ((PreviewPhotoDocumentViewModel) basePreviewFragment.getViewModel()).onButtonClicked();
                break;
            }
            case 5: {
                MrtdReadFragment mrtdReadFragment = (MrtdReadFragment) target;
                MrtdReadFragment.Companion companion2 = MrtdReadFragment.Companion;
                // Delegates the button press to the view model's onButtonClicked; the fragment
                // itself does no work here.
                mrtdReadFragment.getViewModel().onButtonClicked();
                break;
            }
            case 6: {
                VideoSelfieFragment videoSelfieFragment = (VideoSelfieFragment) target;
                VideoSelfieFragment.Companion companion3 = VideoSelfieFragment.Companion;
                VideoSelfieViewModel viewModel = videoSelfieFragment.getViewModel();
                // Upload needs both a recorded file and a non-empty phrase; a file whose phrase is
                // null or empty goes to fallback mode instead.
                File file = viewModel.recordedFile.getValue();
                if (file != null && viewModel.phrase != null && viewModel.phrase.length() != 0) {
                    // The uploading flag is set before the coroutine is launched, so observers see
                    // the busy state immediately.
                    viewModel.uploading.setValue(Boolean.TRUE);
                    Logger.INSTANCE.log(
                            "Uploading video selfie fallback. File - " + file.getAbsolutePath() +
                                    ", Phrase - " + viewModel.phrase);
                    // The upload runs in viewModelScope, which is cancelled when the view model is
                    // cleared, so it can outlive the fragment's view but not the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new VideoSelfieUploadAction(viewModel, file, null));
                } else {
                    viewModel.setFallbackMode(true);
                }
                break;
            }
            case 7: {
                SNSQuestionnaireFragment sNSQuestionnaireFragment = (SNSQuestionnaireFragment) target;
                SNSQuestionnaireFragment.Companion companion4 = SNSQuestionnaireFragment.Companion;
                // The form is submitted only when M(null) returns true; otherwise the click does
                // nothing.
                if (sNSQuestionnaireFragment.M(null)) {
                    sNSQuestionnaireFragment.I().submitForm(true);
                    break;
                }
                break;
            }
            case 8: {
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) target;
                // Submission is handed to the store as the singleton Submit event; this listener
                // keeps no state of its own.
                createAccountFragment.getStore().accept(CreateAccountFeature.Event.Submit.INSTANCE);
                break;
            }
            case 9: {
                AccountStatementFragment accountStatementFragment = (AccountStatementFragment) target;
                AccountStatementFragment.Companion companion5 = AccountStatementFragment.Companion;
                accountStatementFragment.hideKeyboard();
                break;
            }
            case 10: {
                CardLimitFragment cardLimitFragment = (CardLimitFragment) target;
                CardLimitFragment.Companion companion6 = CardLimitFragment.Companion;
                cardLimitFragment.getStore().accept(EditCardLimitFeature.Intent2.Submit.INSTANCE);
                break;
            }
            case 11: {
                Fragment cardSettingsFragment = (CardSettingsFragment) target;
                // No deletion happens here. This only opens a confirm dialog whose Yes button gets
                // a ConfirmClickListener for this fragment with code 2, while Cancel uses
                // SettingsDialogListener.CONFIRM.
                new MaterialAlertDialogBuilder(cardSettingsFragment.requireContext(), 0)
                        .setTitle(R.string.delete_card_title)
                        .setMessage(R.string.delete_card_description)
                        .setPositiveButton(R.string.yes,
                                new ConfirmClickListener(cardSettingsFragment, 2))
                        .setNegativeButton(R.string.cancel, SettingsDialogListener.CONFIRM).show();
                break;
            }
            case 12: {
                CardOrderFragment2 cardOrderFragment2 = (CardOrderFragment2) target;
                // Only hides the presenter's loading state; nothing else about the order screen is
                // changed by this click.
                cardOrderFragment2.getPresenter().hideLoading();
                break;
            }
            case 13: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment orderConfirmationBottomSheet =
                        (OrderConfirmationBottomSheet) target;
                OrderConfirmationBottomSheet.Companion companion7 = OrderConfirmationBottomSheet.Companion;
                orderConfirmationBottomSheet.dismiss();
                break;
            }
            case 14: {
                CheckPasscodeFragment checkPasscodeFragment = (CheckPasscodeFragment) target;
                // Acts as a backspace: with "123" the range from 2 to 3 is deleted, leaving "12",
                // and the symbol counter is refreshed. An empty builder is left alone and the
                // counter is not touched.
                if (checkPasscodeFragment.passcodeBuilder.length() > 0) {
                    checkPasscodeFragment.passcodeBuilder.delete(checkPasscodeFragment.passcodeBuilder.length() - 1,
                            checkPasscodeFragment.passcodeBuilder.length());
                    checkPasscodeFragment.updateSymbolsCounter();
                    break;
                }
                break;
            }
            case 15: {
                CreateDepositFragment createDepositFragment = (CreateDepositFragment) target;
                createDepositFragment.getStore().accept(CreateDepositFeature.Action.Initialize.INSTANCE);
                break;
            }
            case 16: {
                ConfirmDepositCreationFragment confirmDepositCreationFragment = (ConfirmDepositCreationFragment) target;
                ConfirmDepositCreationFragment.Companion companion8 = ConfirmDepositCreationFragment.Companion;
                confirmDepositCreationFragment.hideKeyboard();
                break;
            }
            case 17: {
                DepositsFragment depositsFragment = (DepositsFragment) target;
                // The KYC level is read from the store's current state at click time, so
                // verification opens for whatever level the latest state holds.
                depositsFragment.getRouter().openVerification(((DepositsFeature.State) depositsFragment.getStore().getState()).getNeededKYCLevel());
                break;
            }
            case 18: {
                ExchangeFragment exchangeFragment = (ExchangeFragment) target;
                // The swap is ignored when loadedOnce is true; otherwise both amount inputs are
                // cleared first, so no typed amount moves to the other side.
                if (!exchangeFragment.loadedOnce) {
                    exchangeFragment.getBinding().sellView.clearAmount();
                    exchangeFragment.getBinding().buyView.clearAmount();
                    AppUtils.vibrateBriefly(exchangeFragment.requireContext());
                    // The card is scaled to 1.2 on both axes over 300 ms with start and end
                    // actions attached. A ViewPropertyAnimator starts on its own, so no start()
                    // call is needed, and the SwapAccounts event below is sent without waiting for
                    // the animation.
                    ViewPropertyAnimator animate =
                            exchangeFragment.getBinding().card.animate();
                    animate.withStartAction(new f0_2(exchangeFragment, 11));
                    animate.scaleY(1.2f);
                    animate.scaleX(1.2f);
                    animate.withEndAction(new ContextTask(exchangeFragment, 19));
                    animate.setDuration(300L);
                    exchangeFragment.getStore().accept(ExchangeFeature.Event.SwapAccounts.INSTANCE);
                    break;
                }
                break;
            }
            case 19: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment successfullyExchangeFragment =
                        (SuccessfullyExchangeFragment) target;
                SuccessfullyExchangeFragment.Companion companion9 = SuccessfullyExchangeFragment.Companion;
                successfullyExchangeFragment.dismiss();
                break;
            }
            case 20: {
                CategoriesFragment categoriesFragment = (CategoriesFragment) target;
                categoriesFragment.hideKeyboard();
                break;
            }
            case 21: {
                DetailCategoryFragment detailCategoryFragment = (DetailCategoryFragment) target;
                DetailCategoryFragment.Companion factory = DetailCategoryFragment.Companion;
                detailCategoryFragment.hideKeyboard();
                break;
            }
            case 22: {
                com.google.android.material.bottomsheet.BottomSheetDialogFragment hideByFlipInstructionFragment =
                        (HideByFlipInstructionFragment) target;
                hideByFlipInstructionFragment.dismiss();
                break;
            }
            case 23: {
                OperationTypeBottomFragment operationTypeBottomFragment = (OperationTypeBottomFragment) target;
                // Launched in the fragment's lifecycleScope, which is cancelled when the fragment
                // is destroyed; dismiss is called right after launch without waiting for the
                // coroutine.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(operationTypeBottomFragment),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExchangeSelectedAction(operationTypeBottomFragment, null));
                operationTypeBottomFragment.dismiss();
                break;
            }
            case 24: {
                ElmFeature elmFeature = ((FilterAccountsFragment) target).presenter;
                if (elmFeature == null) {
                    elmFeature = null;
                }
                // Asks the accounts filter presenter to load the account list as a singleton Load
                // action.
                elmFeature.accept(AccountFeature.Action
                        .Load.INSTANCE);
                break;
            }
            case 25: {
                AccountsBlockFragment accountsBlockFragment = (AccountsBlockFragment) target;
                // Toggles whether the fiat section is expanded; the current open state lives in
                // the store, not in this listener.
                accountsBlockFragment.getStore().accept(AccountsBlockFeature.Action.ToggleFiatsOpenedAction.INSTANCE);
                break;
            }
            case 26: {
                CybeNixBlockFragment cybeNixBlockFragment = (CybeNixBlockFragment) target;
                // Reloads limits through the view model; the fragment holds no limit data itself.
                cybeNixBlockFragment.getViewModel().loadLimits();
                break;
            }
            case 27: {
                HistoryBlockFragment historyBlockFragment = (HistoryBlockFragment) target;
                // Closes through the tab selection listener's onClose rather than dismissing the
                // fragment directly.
                historyBlockFragment.getSelectTabListener().onClose();
                break;
            }
            case 28: {
                HomeFragment homeFragment = (HomeFragment) target;
                // Transfer instructions are shown on the home fragment's child fragment manager,
                // so they are scoped to this fragment.
                homeFragment.getInstructionNavigator().showTransfer(homeFragment.getChildFragmentManager());
                break;
            }
            default: {
                // Catches every action code not listed above, e.g. 29 or -1, so such a dispatcher
                // must be given a LoansBlockFragment target; the click asks the loans feature to
                // refresh.
                ElmFeature elmFeature2 = ((LoansBlockFragment) target).feature;
                if (elmFeature2 == null) {
                    elmFeature2 = null;
                }
                elmFeature2.accept(LoansBlockFeature.Action.Refresh.INSTANCE);
                break;
            }
        }
    }

    /**
     * Stores the pair without validation; a mismatched target and code fails only when the click
     * happens.
     */
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
