/*
 * Applies each value a lifecycle Observer receives to one screen, choosing the branch by the kind
 * code given at construction. The target and the value are cast to the types that branch expects.
 * Kind 0 renders camera bottom-sheet states, and kind 1 keeps dictionaries in memory and in shared
 * preferences. Kinds 2 to 6 show code-check errors, set applicant options, refresh the preview's
 * powered-by area, toggle video content and advance the questionnaire. Any other kind enables or
 * disables the liveness host's controller. Null views are skipped, so emissions made while views
 * are absent change nothing.
 */
package app.click;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrevan.sns.presentation.screen.SNSAppActivity;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.view.OneShotPreDrawListener;

import landedor.com.R;

import app.identity2.SdkException;

import ui.ImageAssets;
import ui.IntroViewSource;

import app.applicant.ApplicantDataFragment;
import app.image.ImageLoaderImpl;
import step.SnsStepValidator;
import app.preview.BasePreviewFragment;
import questionnaire.QuestionnaireViewModel;
import kotlin.Unit;
import app.status.CheckVerificationCodeFragment;
import app.ui2.NfcVerificationController;
import app.video.VideoPreviewFragment;

/**
 * Both fields are final, so each instance handles one target with one branch for its whole life.
 */
public final class StateObserver implements Observer {
    public final int kind;
    public final Object target;

    public StateObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CameraFragmentImpl cameraFragmentImpl = (CameraFragmentImpl) this.target;
                CameraViewModel.ScreenState screenState = (CameraViewModel.ScreenState) obj;
                Object introResult = null;
                if (screenState instanceof CameraViewModel.ScreenState.Intro) {
                    CameraViewModel.ScreenState.Intro intro = (CameraViewModel.ScreenState.Intro) screenState;
                    String step = intro.getStep();
                    String scene = intro.getScene();
                    String idDocType = intro.getIdDocType();
                    // Intro hides the brief-details block and shows the intro container; the
                    // BriefDetails branch does the reverse.
                    View briefDetails = cameraFragmentImpl.findViewById(R.id.sns_brief_details);
                    if (briefDetails != null) {
                        briefDetails.setVisibility(8);
                    }
                    ViewGroup viewGroup = (ViewGroup) cameraFragmentImpl.findViewById(R.id.sns_intro_content);
                    if (viewGroup != null) {
                        viewGroup.setVisibility(0);
                    }
                    ImageLoaderImpl imageLoaderImpl = ImageAssets.INSTANCE.getImageLoaderImpl();
                    // Any non-null shared ImageLoaderImpl is cast to IntroViewSource to reach its
                    // factory. The factory gets the step, document type and scene plus the fixed
                    // label bottomSheet, and a null view falls through to the built-in views.
                    if (imageLoaderImpl != null) {
                        // A custom intro view takes precedence, and it replaces any earlier
                        // children. introResult becomes non-null only when both that view
                        // and the container exist.
                        View introView = ((IntroViewSource) imageLoaderImpl).factory.createIntroView(cameraFragmentImpl, step, idDocType, scene, "bottomSheet");
                        if (introView != null && viewGroup != null) {
                            viewGroup.removeAllViews();
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            viewGroup.addView(introView, new ViewGroup.MarginLayoutParams(-1, -2));
                            introResult = Unit.INSTANCE;
                        }
                    }
                    // Falls back to the built-in intro views when no custom view was added
                    if (introResult == null) {
                        // The built-in views come from SnsStepValidator for the same step, scene
                        // and document type. The container is cleared first, so children from an
                        // earlier state are not kept.
                        SnsStepValidator snsStepValidator = new SnsStepValidator(cameraFragmentImpl, step, scene, idDocType);
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                        }
                        Iterator it = snsStepValidator.createViews().iterator();
                        while (it.hasNext()) {
                            View view = (View) it.next();
                            if (viewGroup != null) {
                                // Each view gets its own params with an sns_margin_medium bottom
                                // margin. Views are still created when the container is null, but
                                // none are added.
                                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                                marginLayoutParams.bottomMargin = cameraFragmentImpl.getResources().getDimensionPixelSize(R.dimen.sns_margin_medium);
                                viewGroup.addView(view, marginLayoutParams);
                            }
                        }
                    }
                    if (viewGroup != null) {
                        ImageAssets imageAssets = ImageAssets.INSTANCE;
                    }
                    View bottomSheet = cameraFragmentImpl.getBottomSheet();
                    if (bottomSheet != null) {
                        // OneShotPreDrawListener runs ToggleKey once, just before the bottom
                        // sheet's next draw, which follows the layout of the new children, and
                        // then removes itself.
                        OneShotPreDrawListener.add(bottomSheet, new ToggleKey(bottomSheet, cameraFragmentImpl));
                        return;
                    }
                    return;
                } else if (screenState instanceof CameraViewModel.ScreenState.BriefDetails) {
                    CameraViewModel.ScreenState.BriefDetails briefDetailsState = (CameraViewModel.ScreenState.BriefDetails) screenState;
                    CharSequence title = briefDetailsState.getTitle();
                    CharSequence brief = briefDetailsState.getBrief();
                    CharSequence detailsText = briefDetailsState.getDetails();
                    View sheet = cameraFragmentImpl.getBottomSheet();
                    // BriefDetails changes the screen only when the bottom sheet exists; without
                    // it, no text or visibility is updated.
                    if (sheet != null) {
                        View briefContainer = cameraFragmentImpl.findViewById(R.id.sns_brief_details);
                        if (briefContainer != null) {
                            briefContainer.setVisibility(0);
                        }
                        View introContent = cameraFragmentImpl.findViewById(R.id.sns_intro_content);
                        if (introContent != null) {
                            introContent.setVisibility(8);
                        }
                        TextView titleView = cameraFragmentImpl.getTitleView();
                        if (titleView != null) {
                            titleView.setText(title);
                        }
                        TextView briefView = cameraFragmentImpl.getBriefView();
                        if (briefView != null) {
                            briefView.setText(brief);
                        }
                        TextView detailsView = cameraFragmentImpl.getDetailsView();
                        if (detailsView != null) {
                            detailsView.setText(detailsText);
                        }
                        TextView briefLinkView = cameraFragmentImpl.getBriefView();
                        if (briefLinkView != null) {
                            // SubmitHandler runs once before the brief text's next draw, after
                            // that text has been laid out.
                            OneShotPreDrawListener.add(briefLinkView, new SubmitHandler(briefLinkView, cameraFragmentImpl));
                        }
                        // BottomSheetBehavior.from throws IllegalArgumentException unless the
                        // sheet is a child of a CoordinatorLayout with a BottomSheetBehavior
                        // attached.
                        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                        behavior.setHideable(false);
                        // addBottomSheetCallback adds a callback rather than replacing one, so
                        // each BriefDetails emission registers another PercentKey on the same
                        // behavior.
                        behavior.addBottomSheetCallback(new PercentKey(cameraFragmentImpl));
                        return;
                    }
                    return;
                } else {
                    // Unspecified and any other state leave the screen unchanged.
                    boolean unspecified = screenState instanceof CameraViewModel.ScreenState.Unspecified;
                    return;
                }
            case 1:
                SNSAppActivity sNSAppActivity = (SNSAppActivity) this.target;
                Map map = (Map) obj;
                int appFlags = SNSAppActivity.h;
                // The map is stored on the object returned by u() and saved as a JSON string under
                // sns_dictionaries in the sns_data file. Mode 0 is MODE_PRIVATE, and apply()
                // writes to disk asynchronously.
                sNSAppActivity.u().t = map;
                SharedPreferences sharedPreferences = sNSAppActivity.getApplicationContext().getSharedPreferences("sns_data", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("sns_dictionaries", new JSONObject(map).toString());
                    edit.apply();
                }
                return;
            case 2:
                CheckVerificationCodeFragment checkVerificationCodeFragment = (CheckVerificationCodeFragment) this.target;
                Exception exc = (Exception) obj;
                CheckVerificationCodeFragment.Companion companion = CheckVerificationCodeFragment.Companion;
                // A null error leaves any earlier error text on the code layout in place. API
                // errors show their description, wrapped errors the localized network message,
                // default-wrapped errors their localized message, and any other exception the
                // fixed text Unknown exception.
                if (exc != null) {
                    CharSequence message;
                    if (exc instanceof SdkException.ApiException) {
                        message = ((SdkException.ApiException) exc).getDescription();
                    } else if (exc instanceof SdkException.WrappedException) {
                        message = checkVerificationCodeFragment.getLocalizedText(R.string.sns_oops_network_html);
                    } else if (exc instanceof SdkException.DefaultWrappedException) {
                        message = ((SdkException.DefaultWrappedException) exc).getLocalizedMessage();
                    } else {
                        message = "Unknown exception";
                    }
                    TextInputLayout codeLayout = checkVerificationCodeFragment.getOtpLayout();
                    if (codeLayout != null) {
                        // setError shows the chosen message on the OTP input layout; nothing is
                        // shown when that layout is null.
                        codeLayout.setError(message);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ApplicantDataFragment applicantDataFragment = (ApplicantDataFragment) this.target;
                Map options = (Map) obj;
                // The emitted map is passed unchanged to the fragment on each emission.
                applicantDataFragment.setPrimaryOptions(options);
                return;
            case 4:
                BasePreviewFragment basePreviewFragment = (BasePreviewFragment) this.target;
                Boolean loading = (Boolean) obj;
                int previewFlags = BasePreviewFragment.DEFAULT_FLAGS;
                // Only the powered-by area is refreshed; the emitted flag is not read here.
                basePreviewFragment.updatePoweredBy();
                return;
            case 5:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;
                Boolean showVideo = (Boolean) obj;
                VideoPreviewFragment.Companion videoCompanion = VideoPreviewFragment.Companion;
                View videoRoot = videoPreviewFragment.getView();
                Group videoContent = (Group) (videoRoot != null ? videoRoot.findViewById(R.id.sns_content) : null);
                if (videoContent != null) {
                    // 0 shows the content group and 8 hides it with GONE. updateContent then runs
                    // for both values.
                    videoContent.setVisibility(showVideo.booleanValue() ? 0 : 8);
                }
                videoPreviewFragment.updateContent();
                return;
            case 6:
                SNSQuestionnaireFragment sNSQuestionnaireFragment = (SNSQuestionnaireFragment) this.target;
                QuestionnaireViewModel.SubmitResult submitResult = (QuestionnaireViewModel.SubmitResult) obj;
                // Only a non-null result whose getAndContinue() is true moves on. When W() is
                // false, the next page is requested, so with e = 2 V(3) is called. When W() is
                // true, the host activity is asked instead.
                if (submitResult != null && submitResult.getAndContinue()) {
                    if (!sNSQuestionnaireFragment.W()) {
                        sNSQuestionnaireFragment.V(sNSQuestionnaireFragment.e + 1);
                        return;
                    }
                    // l() is called only when the host is an SNSAppActivity; otherwise the result
                    // is dropped.
                    FragmentActivity activity = sNSQuestionnaireFragment.getActivity();
                    SNSAppActivity appActivity = activity instanceof SNSAppActivity ? (SNSAppActivity) activity : null;
                    if (appActivity != null) {
                        appActivity.l();
                        return;
                    }
                    return;
                }
                return;
            default:
                SNSLiveness3dFaceFragment sNSLiveness3dFaceFragment = (SNSLiveness3dFaceFragment) this.target;
                Boolean controlsEnabled = (Boolean) obj;
                SNSLiveness3dFaceFragment.Companion livenessCompanion = SNSLiveness3dFaceFragment.Companion;
                FragmentActivity livenessActivity = sNSLiveness3dFaceFragment.getActivity();
                // The controls flag reaches setEnabled only when the host activity implements
                // NfcVerificationController, as in ScreenObserver's questionnaire branch.
                NfcVerificationController nfcVerificationController = livenessActivity instanceof NfcVerificationController ? (NfcVerificationController) livenessActivity : null;
                if (nfcVerificationController != null) {
                    nfcVerificationController.setEnabled(controlsEnabled);
                    return;
                }
                return;
        }
    }
}
