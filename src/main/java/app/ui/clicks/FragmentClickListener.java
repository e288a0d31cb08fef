/*
 * Routes clicks from many screens through one View.OnClickListener type. The constructor stores an
 * untyped target and an int kind, and onClick switches on kind, casts target to the type that
 * branch expects and performs one action on it. Most branches hand a single action to the
 * fragment's store, view model, router or presenter; others dismiss a sheet, pop the back stack or
 * run a captured Runnable or Kotlin function. Nothing changes after construction, so one instance
 * can handle repeated clicks the same way.
 */
package app.ui.clicks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.form.RequestCodeResponse;
import app.ui.AppUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.landedor.app.ui.AppActivity;
import com.landedor.entity.card.CardHolderInfoPresentation;
import com.landedor.entity.user.User;
import com.landedor.global.widgets.WithdrawFields;

import app.terms.TermsFragment;
import app.status.CheckVerificationCodeFragment;
import app.status.CheckVerificationCodeViewModel;
import app.status.ResendCountdownTimer;
import app.status.SendCodeCoroutine;
import app.preview.BasePreviewFragment;
import app.preview.PreviewPhotoDocumentViewModel;
import app.di6.TwoStepAuthorizationFragment;
import app.di6.DialogButtonListener;
import app.liveness.FaceDialogClickListener;
import account.create.CreateAccountFragment;
import intro.SnsIntroFragment;
import account.statement.AccountStatementFragment;
import card.detail.transactions.CardDetailFragment;
import card.detail.transactions.DetailCardFeature;
import card.replenishment.CardReplenishmentFragment;
import card.replenishment.CardReplenishmentFeature;
import app.settings4.CardSettingsFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;
import cardactivation.CardActivationFragment;
import cardactivation.CardActivationFeature;
import app.cyrilor.CyriLorFragment;
import app.cardorder3.CardOrderFragment2;
import app.cardorder.OrderConfirmationBottomSheet;
import app.cardorder.OrderConfirmationListener;
import app.cardorder.defaultstatus.DefaultStatusFragment;
import modal.info.InfoBottomSheetFragment;
import app.deposit.creation.CreateDepositFragment;
import app.deposit.creation.CreateDepositFeature;
import deposits2.DepositsFragment;
import app.ui.exchange.ExchangeFragment;
import app.ui.exchange.ExchangeFeature;
import operationtype.OperationTypeBottomFragment;
import operationtype.DepositSelectedAction;
import app.accounts2.AccountsBlockFragment;
import app.wallet2.WalletActions;
import app.drarinor.DrarinorFragment;
import deposits.DepositBlockFragment;
import app.history3.HistoryBlockFragment;
import app.history3.HistoryBlockFeature;
import app.home.HomeFragment;
import app.storage.SessionStore;
import app.ui2.NfcVerificationController;
import app.fragment.click.IdNameChooserBottomFragment;
import app.details.LoansBlockFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import landedor.com.R;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class FragmentClickListener implements View.OnClickListener {
  /**
   * Chooses the branch in onClick and is fixed at construction; any value outside 0..28, including
   * negatives, reaches the default branch.
   */
  public final int kind;

  /**
   * Object the selected branch acts on; its runtime type must match the cast in the branch for
   * kind, or the click throws ClassCastException.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        final BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) this.target;
        // Closes the sheet; no other state is touched.
        sheet.dismiss();
        return;
      }
      case 1: {
        final TermsFragment fragment = (TermsFragment) this.target;
        final TermsFragment.Companion companion = TermsFragment.Companion;
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        // Removes the top entry of the back stack that hosts the terms fragment; FragmentManager
        // queues this pop instead of running it during the click.
        fragmentManager.popBackStack();
        return;
      }
      case 2: {
        final CheckVerificationCodeFragment fragment = (CheckVerificationCodeFragment) this.target;
        final ResendCountdownTimer timer = fragment.getResendTimer();
        // The resend countdown restarts before the new request is launched, so its timing begins
        // at this click whatever the request's outcome.
        timer.start();
        TextInputLayout otpLayout = fragment.getOtpLayout();
        // Clears any earlier OTP error; the layout can be null, and then the request is still
        // sent.
        if (otpLayout != null) {
          final String msg = null;
          otpLayout.setError(msg);
        }
        final CheckVerificationCodeViewModel vm = fragment.getViewModel();
        final RequestCodeResponse response = fragment.getViewModel().response;
        String identifierType = response.getIdentifierType();
        // A missing identifier type or identifier is replaced by an empty string, so the coroutine
        // always gets non-null text; for example, a response with a null identifier sends "".
        if (identifierType == null) identifierType = "";
        final RequestCodeResponse response2 = fragment.getViewModel().response;
        String identifier = response2.getIdentifier();
        if (identifier == null) identifier = "";
        // The request runs in the view model's scope, so it is bound to the view model's lifetime
        // rather than to the fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendCodeCoroutine(
            vm,
            identifierType,
            identifier,
            null
        ));
        return;
      }
      case 3: {
        final SnsIntroFragment fragment = (SnsIntroFragment) this.target;
        final FragmentActivity activity = fragment.getActivity();
        NfcVerificationController controller = null;
        // Only a host activity that implements NfcVerificationController can start NFC; any other
        // activity, or a null one when the fragment is detached, makes the click do nothing.
        if (activity instanceof NfcVerificationController) {
          controller = (NfcVerificationController) activity;
        }
        if (controller != null) {
          controller.startNfc();
        }
        return;
      }
      case 4: {
        final BasePreviewFragment fragment = (BasePreviewFragment) this.target;
        final int flags = BasePreviewFragment.DEFAULT_FLAGS;
        // The sheet is collapsed before submitting; the cast requires the fragment's view model to
        // be a PreviewPhotoDocumentViewModel.
        fragment.collapseSheet();
        final PreviewPhotoDocumentViewModel vm = (PreviewPhotoDocumentViewModel) fragment.getViewModel();
        vm.submit();
        return;
      }
      case 5: {
        final Runnable runnable = (Runnable) this.target;
        // Lets a caller attach any action without a dedicated branch; target must be a Runnable.
        runnable.run();
        return;
      }
      case 6: {
        final TwoStepAuthorizationFragment fragment = (TwoStepAuthorizationFragment) this.target;
        // Asks for exit confirmation: the positive button is handled by FaceDialogClickListener
        // with kind 1 on this fragment, and the negative button by the shared dismiss listener.
        new MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                .setTitle(fragment.getString(R.string.exit_question))
                .setPositiveButton(
                    fragment.getString(R.string.yes),
                    new FaceDialogClickListener(fragment, 1)
                )
                .setNegativeButton(
                    fragment.getString(R.string.no),
                    DialogButtonListener.DISMISS
                )
                .create().show();
        return;
      }
      case 7: {
        final CreateAccountFragment fragment = (CreateAccountFragment) this.target;
        // Delegates to the fragment's own back handling instead of popping the stack here.
        fragment.onBackPressed();
        return;
      }
      case 8: {
        final AccountStatementFragment fragment = (AccountStatementFragment) this.target;
        final AccountStatementFragment.Companion companion = AccountStatementFragment.Companion;
        fragment.showPeriodPicker();
        return;
      }
      case 9: {
        // Play Core's completeUpdate finishes an app update that has already been downloaded;
        // target must be an AppActivity whose remote config holds the update manager.
        final AppUpdateManager store = ((AppActivity) this.target).getRemoteConfig$landedor_app().provider;
        store.completeUpdate();
        return;
      }
      case 10: {
        final CardDetailFragment fragment = (CardDetailFragment) this.target;
        // The store decides what hiding the advice changes; this branch only sends the singleton
        // action.
        fragment.getStore().accept(DetailCardFeature.Action.HideAdviceAction.INSTANCE);
        return;
      }
      case 11: {
        final CardReplenishmentFragment fragment = (CardReplenishmentFragment) this.target;
        final CardReplenishmentFragment.Companion companion = CardReplenishmentFragment.Companion;
        fragment.getStore().accept(CardReplenishmentFeature.Action.Submit.INSTANCE);
        return;
      }
      case 12: {
        final CardSettingsFragment fragment = (CardSettingsFragment) this.target;
        fragment.hideKeyboard();
        return;
      }
      case 13: {
        final CardActivationFragment fragment = (CardActivationFragment) this.target;
        final CardActivationFragment.Companion companion = CardActivationFragment.Companion;
        // The brief vibration is given before the confirm action is sent, so the feedback does not
        // depend on how the store handles it.
        AppUtils.vibrateBriefly(fragment.requireContext());
        fragment.getStore().accept(CardActivationFeature.Action.Confirm.INSTANCE);
        return;
      }
      case 14: {
        final CyriLorFragment fragment = (CyriLorFragment) this.target;
        fragment.hideKeyboard();
        return;
      }
      case 15: {
        final CardOrderFragment2 fragment = (CardOrderFragment2) this.target;
        // Asks the presenter to show its empty state.
        fragment.getPresenter().showEmpty();
        return;
      }
      case 16: {
        final OrderConfirmationBottomSheet sheet = (OrderConfirmationBottomSheet) this.target;
        // The listener and the holder info are both read from the sheet before dismiss() is called on
        // it.
        final OrderConfirmationListener listener = sheet.getListener();
        final CardHolderInfoPresentation holderInfo = sheet.getHolderInfo();
        listener.showHolderInfo(holderInfo);
        sheet.dismiss();
        return;
      }
      case 17: {
        final DefaultStatusFragment fragment = (DefaultStatusFragment) this.target;
        // The message is set through setters after construction, wrapped in a SpannableString; no
        // more-details listener is set, and the sheet is shown in the child fragment manager with
        // no tag, so it belongs to this fragment.
        final Bundle bundle = new Bundle(0);
        final String msg = fragment.getString(R.string.card_order_long_name_long_message);
        final SpannableString spannableMsg = new SpannableString(msg);
        final InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
        infoSheet.setArguments(bundle);
        infoSheet.setMoreDetailsText(spannableMsg);
        infoSheet.setMoreDetailsListener(null);
        infoSheet.show(fragment.getChildFragmentManager(), null);
        return;
      }
      case 18: {
        final CreateDepositFragment fragment = (CreateDepositFragment) this.target;
        // Sends CalculateDeposit with a null argument; the store works out the calculation from
        // its own state.
        fragment.getStore().accept(new CreateDepositFeature.Action.CalculateDeposit(null));
        return;
      }
      case 19: {
        final DepositsFragment fragment = (DepositsFragment) this.target;
        // Navigation goes through the fragment's router field rather than through a store.
        fragment.router.openDeposit();
        return;
      }
      case 20: {
        final ExchangeFragment fragment = (ExchangeFragment) this.target;
        final ExchangeFragment.Companion companion = ExchangeFragment.Companion;
        fragment.getStore().accept(ExchangeFeature.Event.Confirm.INSTANCE);
        return;
      }
      case 21: {
        // Invokes a Kotlin one-argument function with the clicked view, so a Kotlin lambda can
        // serve as a listener; its return value is ignored.
        final kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) this.target;
        listener.invoke(view);
        return;
      }
      case 22: {
        final OperationTypeBottomFragment fragment = (OperationTypeBottomFragment) this.target;
        final DepositSelectedAction action = new DepositSelectedAction(fragment, null);
        // The action runs in the fragment's lifecycle scope and is cancelled when that lifecycle
        // is destroyed. dismiss() is called right after launching and does not wait for the action to
        // finish.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        fragment.dismiss();
        return;
      }
      case 23: {
        // The fragment field read here is typed WalletActions, and a click reloads limits through
        // it.
        final WalletActions store = ((AccountsBlockFragment) this.target).searchStore;
        store.loadLimits();
        return;
      }
      case 24: {
        final DrarinorFragment fragment = (DrarinorFragment) this.target;
        // Opens card ordering through the fragment's card router.
        fragment.getCardRouter().openOrderCard();
        return;
      }
      case 25: {
        // Shows the creation sheet through the fragment's WalletActions field.
        final WalletActions store = ((DepositBlockFragment) this.target).componentHolder;
        store.showCreateSheet();
        return;
      }
      case 26: {
        final HistoryBlockFragment fragment = (HistoryBlockFragment) this.target;
        // Sends Started to the history store again from a click.
        fragment.getStore().accept(HistoryBlockFeature.Action.Started.INSTANCE);
        return;
      }
      case 27: {
        final HomeFragment fragment = (HomeFragment) this.target;
        final SessionStore settings = fragment.getSettings();
        // Stores the click time in epoch milliseconds under the alert key; apply() writes to disk
        // asynchronously, so the click does not wait on storage.
        final long now = System.currentTimeMillis();
        final SharedPreferences.Editor edit = settings.getUserDataPrefs().edit();
        edit.putLong("verification_alert_showed_time", now);
        edit.apply();
        final kotlinx.coroutines.flow.StateFlow userFlow = fragment.getSettings().getUserFlow();
        // Rebinds the screen with the user currently held in the flow; a null value leaves the
        // screen unchanged.
        final User value = (User) userFlow.getValue();
        if (value != null) {
          fragment.bindUser(value);
        }
        return;
      }
      case 28: {
        final WalletActions store = ((LoansBlockFragment) this.target).dependencies;
        // Reloads the profile through the fragment's WalletActions field.
        store.loadProfile();
        return;
      }
      default: {
        // Reached for every kind not listed above, so target must then be an
        // IdNameChooserBottomFragment.
        final IdNameChooserBottomFragment fragment = (IdNameChooserBottomFragment) this.target;
        fragment.dismiss();
        return;
      }
    }
  }

  /**
   * Parameters come in target-then-kind order, the reverse of the field declarations.
   */
  public FragmentClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
