/*
 * Routes LiveData updates to several screens of an identity-document flow through one Observer
 * type, picking the branch from the kind number given at construction. The onChanged method casts
 * the stored target and the emitted value to the types that branch expects, then updates views,
 * forwards a flag to the hosting activity, or calls into the target. Kinds 5 and 7 both pass a
 * Boolean to the activity when it implements NfcVerificationController. Kind 6 redraws an NFC
 * document-reading screen for four read states. Any kind above 7 fills in a questionnaire header
 * and description.
 */
package app.click;

import android.animation.Animator;
import android.os.BaseBundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.applicant.ApplicantDataFragment;
import app.domain.DocumentResult;
import app.form.QuestionnaireResponse;
import app.allavo.read.MrtdReadFragment;
import app.allavo.read.NfcReadCallback;
import app.allavo.read.ReadState;
import app.allavo.read.ScanAnimationStarter;
import app.dispatch.DispatchTask;
import app.ui.input.ClickActionListener;
import app.ui.input.StepState;
import app.ui.input.StepStateUtils;
import app.ui2.NfcVerificationController;
import app.ui2.ResourceText;
import app.verification.VerificationFragment;
import app.view.clicks.DocumentSelectorViewModel;
import core.ImageLoaderImpl;
import core.ServiceLocator;
import logging.Logger;
import media.CountryCatalog;
import images.DrawableProvider;
import ui.ImageAssets;
import media.ImageLoader;
import media.ImageRequest;
import questionnaire.SetTextCallback;
import questionnaire.SetTextCallbackAlt;
import text.StringUtils;
import androidx.transition.TransitionManager;
import ui.binding.AcceptClickListener;
import vy.ViewProvider;

import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity;
import com.ixrevan.sns.camera.video.presentation.SNSVideoSelfieActivity;
import com.ixrevan.sns.core.widget.SNSDotsProgressView;
import com.ixrevan.sns.presentation.screen.SNSAppActivity;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import androidx.core.view.OneShotPreDrawListener;

import landedor.com.R;

// Shared observer; "kind" selects which screen the observed value is applied to.
public final class ObserverDispatcher implements Observer {
    /**
     * Read on every update to pick the branch; values 0 to 7 have their own cases and any other
     * value falls into the questionnaire branch, so a wrong kind fails with a ClassCastException
     * at the first cast rather than being ignored.
     */
    public final int kind;
    /**
     * Cast to a different concrete type in each branch, so it must match the kind given alongside
     * it or onChanged throws on the first update.
     */
    public final Object target;

    /**
     * Both fields are final and unchecked, so the pairing of target and kind is fixed for the
     * observer's whole life.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The emitted value is cast per branch; a null Boolean in cases 0, 4, 5 and 7 reaches either
     * unboxing or a callee, while the document, text and questionnaire branches test for null
     * themselves.
     */
    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        // These match View.INVISIBLE and View.VISIBLE; INVISIBLE hides a view but keeps its layout
        // space, unlike the GONE value 8 used in the questionnaire branch.
        int invisible = 4;
        int visible = 0;
        // Stays null unless a branch finds that the host activity implements the controller
        // interface, so branches whose activity lacks it skip the controller call.
        NfcVerificationController controller = null;
        switch (kind) {
            case 0:
                ViewProvider provider = (ViewProvider) this.target;
                Boolean flag = (Boolean) o;
                View view = provider.getView();
                if (view != null) {
                    // Unboxing a null flag would throw here; true shows the view and false hides
                    // it while keeping its place in the layout.
                    view.setVisibility(flag.booleanValue() != false ? visible : invisible);
                }
                return;
            case 1:
                SNSDocumentSelectorActivity inner_ = (SNSDocumentSelectorActivity) this.target;
                DocumentResult doc = (DocumentResult) o;
                CountryCatalog.Item item = null;
                // A null result or a null id skips the image preload but still runs the country
                // lookup and click-listener setup below.
                String id = doc != null ? doc.id : null;
                if (id != null) {
                    ImageLoader loader = ServiceLocator.INSTANCE.getImageLoader();
                    if (loader != null) {
                        ((ImageLoaderImpl) loader).load(new ImageRequest.ById(id, false));
                    }
                }
                // Linear search for the first catalog item whose id equals the id of the view
                // model's current countries value, not the emitted document; item stays null when
                // nothing matches.
                DocumentSelectorViewModel vm = inner_.w();
                Iterator iterator = vm.getCountryItems().iterator();
                while (iterator.hasNext()) {
                    Object next_ = iterator.next();
                    String itemId_ = ((CountryCatalog.Item) next_).id;
                    DocumentResult selected = (DocumentResult) vm.countries.getValue();
                    // Intrinsics.areEqual treats two nulls as equal, so when no country is
                    // selected the first item with a null id, if any, is chosen.
                    if (Intrinsics.areEqual(itemId_, selected != null ? selected.id : null)) {
                        item = (CountryCatalog.Item) next_;
                        break;
                    }
                }
                // Receives the matched item or null when the search found nothing.
                inner_.F(item);
                View countrySelector = inner_.A();
                if (countrySelector != null) {
                    // Installs a new listener on every emission, replacing the one set by the
                    // previous update.
                    countrySelector.setOnClickListener(new AcceptClickListener(inner_, 2));
                }
                return;
            case 2:
                AppCompatActivity selfieActivity = (SNSVideoSelfieActivity) this.target;
                String text = (String) o;
                // The label is looked up on each update; if the layout has no such view the text
                // is dropped silently.
                TextView textLabel = (TextView) selfieActivity.findViewById(R.id.sns_text);
                if (textLabel != null) {
                    textLabel.setText(text);
                }
                return;
            case 3:
                TextView textView = (TextView) this.target;
                Boolean textFlag = (Boolean) o;
                if (textView != null) {
                    ResourceText.applyFlag(textView, textFlag);
                }
                return;
            case 4:
                ((SNSAppActivity) this.target).f((Boolean) o);
                return;
            case 5:
                ApplicantDataFragment fragment1 = (ApplicantDataFragment) this.target;
                Boolean bool = (Boolean) o;
                FragmentActivity activity2 = fragment1.getActivity();
                // getActivity() returns null for a detached fragment, and instanceof is false for
                // null, so a detached fragment or a host without the interface simply ignores the
                // flag.
                if (activity2 instanceof NfcVerificationController) {
                    controller = (NfcVerificationController) activity2;
                }
                if (controller != null) {
                    controller.setEnabled(bool);
                }
                return;
            case 6:
                MrtdReadFragment fragment2 = (MrtdReadFragment) this.target;
                ReadState state = (ReadState) o;
                // Logs every state, including ones that match none of the branches below.
                Logger.INSTANCE.log("MRDT screen: state=" + state);
                // Any running animation is cancelled before the new state is drawn, so the
                // scanning animation started in the listening state does not carry on into the
                // reading, success or error layouts.
                Animator animator = fragment2.animatorSet;
                if (animator != null) {
                    animator.cancel();
                }
                // Waiting-for-document state: title, subtitle and hint shown with the state's
                // texts, only the secondary button offered, instructions visible, and status, NFC
                // icon and progress hidden.
                if (state instanceof ReadState.Listening) {
                    ReadState.Listening s = (ReadState.Listening) state;
                    ViewGroup content = fragment2.getContentView();
                    if (content != null) {
                        // Must run before the visibility changes below so the transition captures
                        // the old layout and animates to the new one; a null content view means
                        // the changes happen without animation.
                        TransitionManager.beginDelayedTransition(content, fragment2.visibilityGroups);
                    }
                    View titleView_1 = fragment2.getTitleView();
                    if (titleView_1 != null) {
                        titleView_1.setVisibility(visible);
                    }
                    TextView titleView_2 = fragment2.getTitleView();
                    if (titleView_2 != null) {
                        titleView_2.setText(s.getTitle());
                    }
                    View subtitleView_1 = fragment2.getSubtitleView();
                    if (subtitleView_1 != null) {
                        subtitleView_1.setVisibility(visible);
                    }
                    TextView subtitleView_2 = fragment2.getSubtitleView();
                    if (subtitleView_2 != null) {
                        subtitleView_2.setText(s.getSubtitle());
                    }
                    View hintView_1 = fragment2.getHintView();
                    if (hintView_1 != null) {
                        hintView_1.setVisibility(visible);
                    }
                    TextView hintView_2 = fragment2.getHintView();
                    if (hintView_2 != null) {
                        hintView_2.setText(s.getHint());
                    }
                    View primaryButton_1 = fragment2.getPrimaryButton();
                    if (primaryButton_1 != null) {
                        primaryButton_1.setVisibility(invisible);
                    }
                    View secondaryButton_2 = fragment2.getSecondaryButton();
                    if (secondaryButton_2 != null) {
                        secondaryButton_2.setVisibility(visible);
                    }
                    TextView secondaryButton_3 = fragment2.getSecondaryButton();
                    if (secondaryButton_3 != null) {
                        secondaryButton_3.setText(s.getSecondaryButton());
                    }
                    View secondaryButton_4 = fragment2.getSecondaryButton();
                    if (secondaryButton_4 != null) {
                        secondaryButton_4.setOnClickListener(new AcceptClickListener(fragment2, 6));
                    }
                    // A fragment without arguments, or without this key, yields null here and
                    // falls to the passport icon.
                    BaseBundle fragArgs_ = fragment2.getArguments();
                    String arg_ = fragArgs_ != null ? fragArgs_.getString("ARGS_IDDOCTYPE") : null;
                    // Only the two card-like types get the card icon; for example "ID_CARD" gives
                    // "iconMRTDIDCard", while "PASSPORT" or a missing value gives
                    // "iconMRTDPassport".
                    String docIcon_ = Intrinsics.areEqual(arg_, "ID_CARD") || Intrinsics.areEqual(arg_, "RESIDENCE_PERMIT") ? "iconMRTDIDCard" : "iconMRTDPassport";

                    View viewRoot_ = fragment2.getView();
                    ImageView imageLeft_ = viewRoot_ != null ? (ImageView) viewRoot_.findViewById(R.id.sns_document) : null;
                    if (imageLeft_ != null) {
                        imageLeft_.setImageDrawable(((DrawableProvider) ImageAssets.INSTANCE.getDrawableProvider()).getDrawable(fragment2.requireContext(), docIcon_));
                    }
                    ImageView imageRight_ = fragment2.getPhoneIconView();
                    if (imageRight_ != null) {
                        imageRight_.setImageDrawable(((DrawableProvider) ImageAssets.INSTANCE.getDrawableProvider()).getDrawable(fragment2.requireContext(), "iconMRTDPhone"));
                    }
                    Group instructions_ = fragment2.getInstructionsGroup();
                    if (instructions_ != null) {
                        instructions_.setVisibility(visible);
                    }
                    ImageView imagePhone2_ = fragment2.getPhoneIconView();
                    if (imagePhone2_ != null) {
                        // The starter runs once just before the icon's next draw, after layout has
                        // given it a size, and the listener then removes itself, so repeated
                        // Listening states register a fresh one-shot each time.
                        OneShotPreDrawListener.add(imagePhone2_, new ScanAnimationStarter(imagePhone2_, fragment2));
                    }
                    ImageView statusIcon_ = fragment2.getStatusIcon();
                    if (statusIcon_ != null) {
                        statusIcon_.setVisibility(invisible);
                    }
                    ImageView imageNFC_ = fragment2.getNfcIconView();
                    if (imageNFC_ != null) {
                        imageNFC_.setVisibility(invisible);
                    }
                    SNSDotsProgressView progress_ = fragment2.getProgressView();
                    if (progress_ != null) {
                        progress_.setVisibility(invisible);
                    }
                    // Registers the fragment's read callback with the host controller only on
                    // entering the listening state, so tag reads are routed back to this fragment
                    // from then on.
                    FragmentActivity activity_ = fragment2.getActivity();
                    if (activity_ instanceof NfcVerificationController) {
                        ((NfcVerificationController) activity_).setIsoDepCallback(new NfcReadCallback(fragment2));
                    }
                } else if (state instanceof ReadState.Reading) {
                    // Reading state: the instruction group and status icon are hidden while the
                    // NFC icon and the dots progress view appear, and the secondary button gets a
                    // different listener from the one set while listening.
                    ReadState.Reading s = (ReadState.Reading) state;
                    ViewGroup content = fragment2.getContentView();
                    if (content != null) {
                        TransitionManager.beginDelayedTransition(content, fragment2.visibilityGroups);
                    }
                    View titleView_ = fragment2.getTitleView();
                    if (titleView_ != null) {
                        titleView_.setVisibility(visible);
                    }
                    TextView titleView_2 = fragment2.getTitleView();
                    if (titleView_2 != null) {
                        titleView_2.setText(s.getTitle());
                    }
                    View subtitleView_ = fragment2.getSubtitleView();
                    if (subtitleView_ != null) {
                        subtitleView_.setVisibility(visible);
                    }
                    TextView subtitleView_2 = fragment2.getSubtitleView();
                    if (subtitleView_2 != null) {
                        subtitleView_2.setText(s.getSubtitle());
                    }
                    View hintView_ = fragment2.getHintView();
                    if (hintView_ != null) {
                        hintView_.setVisibility(visible);
                    }
                    TextView hintView_2 = fragment2.getHintView();
                    if (hintView_2 != null) {
                        hintView_2.setText(s.getHint());
                    }
                    View primaryButton_ = fragment2.getPrimaryButton();
                    if (primaryButton_ != null) {
                        primaryButton_.setVisibility(invisible);
                    }
                    View secondaryButton_3 = fragment2.getSecondaryButton();
                    if (secondaryButton_3 != null) {
                        secondaryButton_3.setVisibility(visible);
                    }
                    TextView secondaryButton_4 = fragment2.getSecondaryButton();
                    if (secondaryButton_4 != null) {
                        secondaryButton_4.setText(s.getSecondaryButton());
                    }
                    View secondaryButton_5 = fragment2.getSecondaryButton();
                    if (secondaryButton_5 != null) {
                        secondaryButton_5.setOnClickListener(new ClickActionListener(fragment2, 3));
                    }
                    Group instructions_ = fragment2.getInstructionsGroup();
                    if (instructions_ != null) {
                        instructions_.setVisibility(invisible);
                    }
                    ImageView statusIcon_ = fragment2.getStatusIcon();
                    if (statusIcon_ != null) {
                        statusIcon_.setVisibility(invisible);
                    }
                    ImageView imageNFC_ = fragment2.getNfcIconView();
                    if (imageNFC_ != null) {
                        imageNFC_.setVisibility(visible);
                    }
                    ImageView nfcIcon_ = fragment2.getNfcIconView();
                    if (nfcIcon_ != null) {
                        nfcIcon_.setImageDrawable(((DrawableProvider) ImageAssets.INSTANCE.getDrawableProvider()).getDrawable(fragment2.requireContext(), "iconNFC"));
                    }
                    SNSDotsProgressView progress_ = fragment2.getProgressView();
                    if (progress_ != null) {
                        progress_.setVisibility(visible);
                    }
                    SNSDotsProgressView progressView_ = fragment2.getProgressView();
                    if (progressView_ != null) {
                        // Progress comes from the state object, so each new Reading emission moves
                        // the dots without rebuilding the rest of the screen.
                        progressView_.setProgress(s.getProgress());
                    }
                } else if (state instanceof ReadState.Complete) {
                    // Success state: the controller is reset first, then only the hint with the
                    // state's message and an approved status picture stay visible.
                    ReadState.Complete s = (ReadState.Complete) state;
                    FragmentActivity activity_ = fragment2.getActivity();
                    if (activity_ instanceof NfcVerificationController) {
                        controller = (NfcVerificationController) activity_;
                    }
                    if (controller != null) {
                        // Resetting the controller before redrawing happens in both terminal
                        // states, while the listening state is where the read callback is set.
                        controller.reset();
                    }
                    ViewGroup content = fragment2.getContentView();
                    if (content != null) {
                        TransitionManager.beginDelayedTransition(content, fragment2.visibilityGroups);
                    }
                    View titleView_ = fragment2.getTitleView();
                    if (titleView_ != null) {
                        titleView_.setVisibility(invisible);
                    }
                    View subtitleView_ = fragment2.getSubtitleView();
                    if (subtitleView_ != null) {
                        subtitleView_.setVisibility(invisible);
                    }
                    View hintView_ = fragment2.getHintView();
                    if (hintView_ != null) {
                        hintView_.setVisibility(visible);
                    }
                    TextView hintView_2 = fragment2.getHintView();
                    if (hintView_2 != null) {
                        hintView_2.setText(s.getMessage());
                    }
                    View primaryButton_ = fragment2.getPrimaryButton();
                    if (primaryButton_ != null) {
                        primaryButton_.setVisibility(invisible);
                    }
                    View secondaryButton_3 = fragment2.getSecondaryButton();
                    if (secondaryButton_3 != null) {
                        secondaryButton_3.setVisibility(invisible);
                    }
                    Group instructions_ = fragment2.getInstructionsGroup();
                    if (instructions_ != null) {
                        instructions_.setVisibility(invisible);
                    }
                    ImageView nfcIcon_ = fragment2.getNfcIconView();
                    if (nfcIcon_ != null) {
                        nfcIcon_.setVisibility(invisible);
                    }
                    SNSDotsProgressView progress_ = fragment2.getProgressView();
                    if (progress_ != null) {
                        progress_.setVisibility(invisible);
                    }
                    ImageView statusIcon_ = fragment2.getStatusIcon();
                    if (statusIcon_ != null) {
                        statusIcon_.setVisibility(visible);
                    }
                    ImageView statusIcon_2 = fragment2.getStatusIcon();
                    if (statusIcon_2 != null) {
                        // The step state is applied before the success drawable, and the error
                        // branch follows the same order with REJECTED.
                        StepStateUtils.setStepState(statusIcon_2, StepState.APPROVED);
                    }
                    ImageView statusIcon_3 = fragment2.getStatusIcon();
                    if (statusIcon_3 != null) {
                        statusIcon_3.setImageDrawable(((DrawableProvider) ImageAssets.INSTANCE.getDrawableProvider()).getDrawable(fragment2.requireContext(), "pictureSuccess"));
                    }
                    View rootView_ = fragment2.getView();
                    if (rootView_ != null) {
                        // Schedules the follow-up task two seconds later, 2000 ms, on the UI
                        // thread through the fragment's root view; if the view is already gone
                        // nothing is scheduled.
                        rootView_.postDelayed(new DispatchTask(fragment2, 10), TimeUnit.SECONDS.toMillis(2L));
                    }
                } else if (state instanceof ReadState.Error) {
                    // Error state: like success, but both buttons are shown with the state's
                    // labels and their own listeners, and the status icon shows the rejected step
                    // with the failure picture.
                    ReadState.Error s = (ReadState.Error) state;
                    FragmentActivity activity_ = fragment2.getActivity();
                    if (activity_ instanceof NfcVerificationController) {
                        controller = (NfcVerificationController) activity_;
                    }
                    if (controller != null) {
                        controller.reset();
                    }
                    ViewGroup content = fragment2.getContentView();
                    if (content != null) {
                        TransitionManager.beginDelayedTransition(content, fragment2.visibilityGroups);
                    }
                    View titleView_ = fragment2.getTitleView();
                    if (titleView_ != null) {
                        titleView_.setVisibility(invisible);
                    }
                    View subtitleView_ = fragment2.getSubtitleView();
                    if (subtitleView_ != null) {
                        subtitleView_.setVisibility(invisible);
                    }
                    View hintView_ = fragment2.getHintView();
                    if (hintView_ != null) {
                        hintView_.setVisibility(visible);
                    }
                    TextView hintView_2 = fragment2.getHintView();
                    if (hintView_2 != null) {
                        hintView_2.setText(s.getMessage());
                    }
                    View primaryButton_ = fragment2.getPrimaryButton();
                    if (primaryButton_ != null) {
                        primaryButton_.setVisibility(visible);
                    }
                    TextView primaryButton_2 = fragment2.getPrimaryButton();
                    if (primaryButton_2 != null) {
                        primaryButton_2.setText(s.getPrimaryButton());
                    }
                    View primaryButton_3 = fragment2.getPrimaryButton();
                    if (primaryButton_3 != null) {
                        // The primary button exists only in the error layout; every other state
                        // shown here hides it.
                        primaryButton_3.setOnClickListener(new ClickDispatcher(fragment2, 5));
                    }
                    View secondaryButton_ = fragment2.getSecondaryButton();
                    if (secondaryButton_ != null) {
                        secondaryButton_.setVisibility(visible);
                    }
                    TextView secondaryButton_2 = fragment2.getSecondaryButton();
                    if (secondaryButton_2 != null) {
                        secondaryButton_2.setText(s.getSecondaryButton());
                    }
                    View secondaryButton_3 = fragment2.getSecondaryButton();
                    if (secondaryButton_3 != null) {
                        secondaryButton_3.setOnClickListener(new OtherPeriodClickListener(fragment2, 4));
                    }
                    Group instructions_ = fragment2.getInstructionsGroup();
                    if (instructions_ != null) {
                        instructions_.setVisibility(invisible);
                    }
                    ImageView imageNFC_2_ = fragment2.getNfcIconView();
                    if (imageNFC_2_ != null) {
                        imageNFC_2_.setVisibility(invisible);
                    }
                    SNSDotsProgressView progressNFC_ = fragment2.getProgressView();
                    if (progressNFC_ != null) {
                        progressNFC_.setVisibility(invisible);
                    }
                    ImageView statusFinal_ = fragment2.getStatusIcon();
                    if (statusFinal_ != null) {
                        statusFinal_.setVisibility(visible);
                    }
                    ImageView statusFinal_2 = fragment2.getStatusIcon();
                    if (statusFinal_2 != null) {
                        StepStateUtils.setStepState(statusFinal_2, StepState.REJECTED);
                    }
                    ImageView statusFinal_3 = fragment2.getStatusIcon();
                    if (statusFinal_3 != null) {
                        statusFinal_3.setImageDrawable(((DrawableProvider) ImageAssets.INSTANCE.getDrawableProvider()).getDrawable(fragment2.requireContext(), "pictureFailure"));
                    }
                }
                // States other than these four only cancel the animator and are logged, leaving
                // the screen as it was.
                return;
            case 7:
                VerificationFragment fragment3 = (VerificationFragment) this.target;
                Boolean checkListener = (Boolean) o;
                // Same forwarding as kind 5 but for a different fragment type: a detached fragment
                // or a host without the controller interface drops the flag.
                FragmentActivity act3_ = fragment3.getActivity();
                if (act3_ instanceof NfcVerificationController) {
                    controller = (NfcVerificationController) act3_;
                }
                if (controller != null) {
                    controller.setEnabled(checkListener);
                }
                return;
            default:
                // Questionnaire branch, reached by any kind not handled above; a null payload
                // clears both texts to null instead of throwing.
                SNSQuestionnaireFragment fragment4 = (SNSQuestionnaireFragment) this.target;
                QuestionnaireResponse payload = (QuestionnaireResponse) o;
                TextView headerView_ = fragment4.S();
                if (headerView_ != null) {
                    String hdrText_2 = payload != null ? payload.getTitle() : null;
                    // The title is turned into styled text with the fragment's context;
                    // requireContext() throws if the fragment is not attached at that moment.
                    headerView_.setText(hdrText_2 != null ? ResourceText.toSpanned(hdrText_2, fragment4.requireContext()) : null);
                }
                TextView hintView_ = fragment4.R();
                if (hintView_ != null) {
                    String hintText_3 = payload != null ? payload.getDescription() : null;
                    // Unlike the title, the description is normalized before being converted to
                    // styled text.
                    Spanned hint_2 = hintText_3 != null ? ResourceText.toSpanned(StringUtils.normalize(hintText_3), fragment4.requireContext()) : null;
                    hintView_.setText(hint_2);
                }
                View headerView_2 = fragment4.S();
                if (headerView_2 != null) {
                    // Header and description are shown only when the fragment's e field is zero;
                    // any other value sets them to 8, GONE, so they also take up no layout space.
                    headerView_2.setVisibility(fragment4.e == 0 ? 0 : 8);
                }
                View hintView_2 = fragment4.R();
                if (hintView_2 != null) {
                    hintView_2.setVisibility(fragment4.e != 0 ? 8 : visible);
                }
                TextView headerView_3 = fragment4.S();
                if (headerView_3 != null) {
                    // Header and description get separate callback types, both built around the
                    // same fragment.
                    ResourceText.setTextCallback(headerView_3, new SetTextCallback(fragment4));
                }
                TextView hintView_3 = fragment4.R();
                if (hintView_3 != null) {
                    ResourceText.setTextCallback(hintView_3, new SetTextCallbackAlt(fragment4));
                }
                // Called last, after both texts, visibilities and callbacks are in place.
                fragment4.X(true);
                return;
        }
    }
}
