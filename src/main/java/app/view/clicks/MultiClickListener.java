/*
 * Dispatches clicks the same way as a single-target listener but captures two objects: the
 * constructor stores target, argument and kind, and onClick casts both according to kind. The
 * branches cover document-type selection, a country flag picker, sending a verification code after
 * email checking, passcode keypad input, clipboard copies, and passing values to Kotlin callbacks
 * or feature stores. The default branch hides the include-commission block and records that choice
 * in the user preferences. A wrong pairing of kind with object types throws ClassCastException
 * when the view is clicked.
 */
package app.view.clicks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.base.BaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import app.domain.SelectedCountry;
import app.identity2.IdentityType;
import app.inject.survey.SurveyFeature;
import app.inject.survey.SurveyFeedbackFragment;
import app.norvodex.UpdatePasscodeFragment;
import app.norvodex.callback.TwoStepAuthSettingsFeature;
import app.norvodex.callback.TwoStepAuthSettingsFragment;
import app.phone.FlagListener;
import app.phone.MaskedPhoneInput;
import app.status.SendVerificationCoroutine;
import app.status.SendVerificationFragment;
import app.status.ValidationIdentifierType;
import app.status.SendVerificationViewModel;
import activitylog.ActivityLogDetailFragment;
import com.landedor.profile.databinding.BottomFragmentDetailActivityLogBinding;
import app.binding.FragmentTwoStepAuthSettingsBinding;
import app.binding.FragmentSurveyBinding;
import app.inject.sheet.FiatRepInfoFragment;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import ui.sheet.BaseBottomSheetDialog;
import com.landedor.replenishment.databinding.FragmentFiatRepInfoBinding;
import withdrawal.WithdrawalFragment;
import com.landedor.withdrawal.databinding.FragmentWithdrawalBinding;
import app.storage.SessionStore;
import ui.ImageAssets;
import ui.ImageTracker;
import images.ImageCallbacks;
import imageloader.ImageLoader;
import imageloader.ImageLoaderImpl;
import images.ImageTrackEvent;
import kotlin.Pair;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity;
import com.landedor.entity.services.deposits.DepositPresentation;
import com.landedor.entity.services.loans.payment_schedule.LoanSchedulePaymentPresentation;
import com.landedor.global.widgets.ReferralLink;

import java.util.List;
import java.util.regex.Pattern;

import landedor.com.R;

/**
 * Click listener shared by several screens; {@code kind} selects the action,
 * {@code target} and {@code argument} carry the captured objects.
 */
public final class MultiClickListener implements View.OnClickListener {
  /**
   * Second captured object, whose type depends on kind: a String document type for 0, a phone
   * input for 1, a binding for 8 to 11 and for the default branch.
   */
  public final Object argument;

  /**
   * Chooses the branch in onClick; values outside 0..11 go to the default branch.
   */
  public final int kind;

  /**
   * First captured object; its type is fixed by the branch selected by kind.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        final SNSDocumentSelectorActivity activity = (SNSDocumentSelectorActivity) this.target;
        final String type = (String) this.argument;
        SNSDocumentSelectorActivity.a_2 companion = SNSDocumentSelectorActivity.d;
        final DocumentSelectorViewModel vm = activity.w();
        final SelectedCountry selectedCountry = (SelectedCountry) vm.result.getValue();
        // With no country selected, or a selected country without a code, the click does nothing
        // at all.
        if (selectedCountry != null) {
          String country = selectedCountry.code;
          if (country != null) {
            // Tracking is optional: with no tracker registered the event is skipped, but the
            // selection is still published.
            final ImageCallbacks tracker = ImageAssets.INSTANCE.getTracker();
            if (tracker != null) {
              final ImageTrackEvent event = new ImageTrackEvent(country, type);
              ((ImageTracker) tracker).track(event);
            }
            // Publishes the country code paired with an IdentityType built from the clicked
            // document type, for the view model's observers.
            vm.selectedCountryFlow.setValue(new Pair<>(
                country,
                new IdentityType(type)
            ));
          }
        }
        return;
      }
      case 1: {
        final List countries = (List) this.target;
        final MaskedPhoneInput phoneInput = (MaskedPhoneInput) this.argument;
        final ImageLoader loader = ImageAssets.INSTANCE.getLoader();
        final Context context = view.getContext();
        final FlagListener listener = new FlagListener(phoneInput);
        ((ImageLoaderImpl) loader).showFlags(context, countries, listener);
        return;
      }
      case 2: {
        final ValidationIdentifierType identifierType = (ValidationIdentifierType) this.target;
        final SendVerificationFragment fragment = (SendVerificationFragment) this.argument;
        final SendVerificationFragment.Companion companion = SendVerificationFragment.Companion;
        // Branches on the enum ordinal: 0 is the email path with validation, 1 is the phone path
        // sent without any check here, and any other ordinal does nothing.
        final int ordinal = identifierType.ordinal();
        if (ordinal == 0) {
          final TextView emailInput = fragment.getEmailEditText();
          // A missing view or empty text leaves the value as "", which fails the pattern and shows
          // the error.
          String email = "";
          if (emailInput != null) {
            final Editable text = emailInput.getEditableText();
            if (text != null) {
              final String it = text.toString();
              if (it != null) email = it;
            }
          }
          final Pattern emailPattern = Pattern.compile("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$", 2);
          final boolean isValid = emailPattern.matcher(email).matches();
          // The error is cleared on a match and set to the localized message otherwise; the layout
          // can be null, and then only the send decision applies.
          if (isValid) {
            final TextInputLayout emailLayout = fragment.getEmailLayout();
            if (emailLayout != null) {
              final String error = null;
              emailLayout.setError(error);
            }
          } else {
            final TextInputLayout emailLayout = fragment.getEmailLayout();
            if (emailLayout != null) {
              final CharSequence error = fragment.getLocalizedString(R.string.sns_confirmation_contact_email_isNotValid);
              emailLayout.setError(error);
            }
          }
          if (isValid) {
            final View continueButton = fragment.getContinueButton();
            // Continue is disabled before the request starts, and this listener never enables it
            // again.
            if (continueButton != null) continueButton.setEnabled(false);
            final SendVerificationViewModel vm = fragment.getViewModel();
            final String label = identifierType.label;
            final TextView emailEditText = fragment.getEmailEditText();
            // The identifier is read again from the email view rather than reused from the
            // validated string.
            final String identifier = String.valueOf(emailEditText != null ? emailEditText.getText() : null);
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendVerificationCoroutine(
                    vm,
                    label,
                    identifier,
                    null
            ));
          }
        } else if (ordinal == 1) {
          final View continueButton = fragment.getContinueButton();
          if (continueButton != null) continueButton.setEnabled(false);
          final SendVerificationViewModel vm = fragment.getViewModel();
          final String label = identifierType.label;
          final View root = fragment.getView();
          final TextView phoneEditText;
          if (root != null) {
            // The phone field is looked up by id under the fragment's root view; the root is null
            // when the fragment has no view.
            phoneEditText = (TextInputEditText) root.findViewById(R.id.sns_phone_id);
          } else {
            phoneEditText = null;
          }
          final String phone = String.valueOf(phoneEditText != null ? phoneEditText.getText() : null);
          BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendVerificationCoroutine(
                  vm,
                  label,
                  phone,
                  null
          ));
        }
        return;
      }
      case 3: {
        final View imeTarget = (View) this.target;
        final Function1 block = (Function1) this.argument;
        // Showing the keyboard is posted to run after the current click, while the block runs
        // right away with the clicked view.
        ViewUtils.postShowIme(imeTarget);
        block.invoke(view);
        return;
      }
      case 4: {
        final Function1 action = (Function1) this.target;
        final ReferralLink referralLink = (ReferralLink) this.argument;
        // The link's label text, or "" when it has none, is passed to the action.
        final CharSequence text = referralLink.getBinding().label.getText();
        String s = "";
        if (text != null) {
          final String it = text.toString();
          if (it != null) s = it;
        }
        action.invoke(s);
        return;
      }
      case 5: {
        final Function1 clickListener = (Function1) this.target;
        final DepositPresentation deposit = (DepositPresentation) this.argument;
        // Only the deposit's id reaches the callback, not the whole presentation object.
        clickListener.invoke(deposit.getId());
        return;
      }
      case 6: {
        final Function1 clicked = (Function1) this.target;
        final LoanSchedulePaymentPresentation payment = (LoanSchedulePaymentPresentation) this.argument;
        // Only the payment amount reaches the callback.
        clicked.invoke(payment.getAmount());
        return;
      }
      case 7: {
        final UpdatePasscodeFragment fragment = (UpdatePasscodeFragment) this.target;
        final TextView textView = (TextView) this.argument;
        // Appends the tapped key's text; the counter is updated after the append so it includes
        // the new symbol, with a vibration in between.
        fragment.passcodeInput.append(textView.getText());
        final Context context = fragment.requireContext();
        AppUtils.vibrateBriefly(context);
        fragment.updateSymbolsCounter();
        return;
      }
      case 8: {
        final ActivityLogDetailFragment fragment = (ActivityLogDetailFragment) this.target;
        final BottomFragmentDetailActivityLogBinding binding = (BottomFragmentDetailActivityLogBinding) this.argument;
        ActivityLogDetailFragment.Companion companion = ActivityLogDetailFragment.Companion;
        // Copies the trimmed IP address text, with "copied text" as the second argument.
        fragment.copyToClipboard(ViewUtils.getTrimmedText(binding.tvIpAddress), "copied text");
        return;
      }
      case 9: {
        final TwoStepAuthSettingsFragment fragment = (TwoStepAuthSettingsFragment) this.target;
        final FragmentTwoStepAuthSettingsBinding binding = (FragmentTwoStepAuthSettingsBinding) this.argument;
        final TwoStepAuthSettingsFeature store = fragment.getStore();
        final Editable text = binding.etCode.getText();
        String code = text != null ? text.toString() : null;
        // A null code becomes "", so VerifyCode always carries a string.
        if (code == null) code = "";
        store.accept(new TwoStepAuthSettingsFeature.Action.VerifyCode(code));
        return;
      }
      case 10: {
        final SurveyFeedbackFragment fragment = (SurveyFeedbackFragment) this.target;
        final FragmentSurveyBinding binding = (FragmentSurveyBinding) this.argument;
        final SurveyFeature store = fragment.getStore();
        // The feedback text is read through the layout's edit text.
        final Editable text = binding.tilImprovement.getEditText().getText();
        String comment = null;
        if (text != null) {
          final String it = text.toString();
          // an empty comment is sent as null
          if (it != null && it.length() > 0) comment = it;
        }
        // The comment is null or non-empty here, never "".
        store.accept(new SurveyFeature.Intent2.Send(comment));
        return;
      }
      case 11: {
        final FiatRepInfoFragment fragment = (FiatRepInfoFragment) this.target;
        final FragmentFiatRepInfoBinding binding = (FragmentFiatRepInfoBinding) this.argument;
        FiatRepInfoFragment.Companion companion = FiatRepInfoFragment.Companion;
        final String trimmedText = ViewUtils.getTrimmedText(binding.tvCommentToTransfer);
        final String comment = fragment.getString(R.string.comment_to_transfer_message);
        // Copies the trimmed transfer comment; the second argument is a localized resource string
        // here, whereas case 8 passes fixed text.
        fragment.copyToClipboard(trimmedText, comment);
        return;
      }
      default: {
        // Reached for every kind outside 0..11, so target must then be a WithdrawalFragment and
        // argument its binding.
        final WithdrawalFragment fragment = (WithdrawalFragment) this.target;
        final FragmentWithdrawalBinding binding = (FragmentWithdrawalBinding) this.argument;
        final SessionStore settings = fragment.getSettings();
        final SharedPreferences.Editor editor = settings.getUserDataPrefs().edit();
        // The hidden flag goes into the user data preferences, and apply() writes it
        // asynchronously.
        editor.putBoolean("is_include_commission_hidden_forever", true);
        editor.apply();
        // Visibility 8 is View.GONE, so the block also stops taking layout space right away.
        binding.llIncludeCommission.setVisibility(8);
        return;
      }
    }
  }

  /**
   * Parameters come in target, argument, kind order, while kind is assigned first.
   */
  public MultiClickListener(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
}
