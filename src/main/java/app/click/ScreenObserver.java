/*
 * Updates one screen from each value a lifecycle Observer receives, with the screen chosen by the
 * kind code given at construction. The target and each emitted value are cast to the types that
 * kind expects, so one instance serves a single observer slot. Kinds 0 to 7 cover the camera close
 * button, the country picker, the app progress indicator, opening code checking, applicant loading
 * state, photo preview content, local video playback and the questionnaire host controller. Any
 * other kind renders liveness face-tracking states. Each branch fetches the target's views afresh
 * and skips a step when a view is null, so emissions made while views are absent change nothing.
 */
package app.click;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity;
import com.ixrevan.sns.core.widget.SNSLivenessFaceView;
import com.ixrevan.sns.core.widget.SNSProgressView;
import com.ixrevan.sns.presentation.screen.SNSAppActivity;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import landedor.com.R;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import app.applicant.ApplicantDataFragment;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import app.form.RequestCodeResponse;
import app.image.DefaultImageLoader;
import images.ImageLoader;
import app.liveness.LivenessViewModel;
import app.preview.BasePreviewFragment;
import app.preview.RotateRightOrSubmitListener;
import app.preview.PreviewPhotoDocumentViewModel;
import app.status.CheckVerificationCodeFragment;
import app.ui.clicks.FragmentClickListener;
import app.status.SendVerificationFragment;
import androidx.transition.TransitionManager;
import app.ui2.NfcVerificationController;
import app.ui2.ResourceText;
import app.video.VideoPreviewFragment;
import app.view.clicks.DocumentSelectorCallbacks;
import ui.ImageAssets;

/**
 * Both fields are final, so an instance stays bound to one target and one branch for its lifetime.
 */
public final class ScreenObserver implements Observer {
    public final int kind;
    public final Object target;

    public ScreenObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CameraFragmentImpl cameraFragmentImpl = (CameraFragmentImpl) this.target;
                Boolean closeVisible = (Boolean) obj;
                View closeButton = cameraFragmentImpl.getCloseButton();
                if (closeButton != null) {
                    // 0 is VISIBLE and 4 is INVISIBLE, so a hidden close button still keeps its
                    // layout space.
                    closeButton.setVisibility(closeVisible.booleanValue() ? 0 : 4);
                }
                return;
            case 1:
                SNSDocumentSelectorActivity sNSDocumentSelectorActivity = (SNSDocumentSelectorActivity) this.target;
                Boolean showPicker = (Boolean) obj;
                boolean booleanValue = showPicker.booleanValue();
                List<ImageLoader.Header> list = sNSDocumentSelectorActivity.w().getCountryItems();
                // The country list is read on every emission, but only a true value starts loading
                // it; false does nothing.
                if (booleanValue) {
                    // The shared loader is cast to DefaultImageLoader, so this branch requires
                    // ImageAssets to hold that implementation. A new DocumentSelectorCallbacks for
                    // this activity is passed as the callback object.
                    ImageLoader imageLoader = ImageAssets.INSTANCE.getImageLoader();
                    DocumentSelectorCallbacks callbacks = new DocumentSelectorCallbacks(sNSDocumentSelectorActivity);
                    ((DefaultImageLoader) imageLoader).load(sNSDocumentSelectorActivity, list, callbacks);
                    return;
                }
                return;
            case 2:
                SNSAppActivity sNSAppActivity = (SNSAppActivity) this.target;
                Boolean progressVisible = (Boolean) obj;
                int appFlags = SNSAppActivity.h;
                // On false, the pending runnable e is cancelled, the label is reset to the general
                // progress text, and the view is hidden with GONE (8). B() is called again before
                // each step, so each step checks for a null view on its own.
                if (!progressVisible.booleanValue()) {
                    View progress = sNSAppActivity.B();
                    if (progress != null) {
                        progress.removeCallbacks(sNSAppActivity.e);
                    }
                    SNSProgressView progressView = sNSAppActivity.B();
                    if (progressView != null) {
                        progressView.setText(sNSAppActivity.v(R.string.sns_general_progress_text));
                    }
                    View hiddenProgress = sNSAppActivity.B();
                    if (hiddenProgress != null) {
                        hiddenProgress.setVisibility(8);
                        return;
                    }
                    return;
                }
                // On true, any earlier posting of e is removed before reposting, so repeated true
                // emissions restart one 7-second timer (TimeUnit gives 7000 ms) instead of
                // queueing several runs. The view is then made visible.
                View shownProgress = sNSAppActivity.B();
                if (shownProgress != null) {
                    shownProgress.removeCallbacks(sNSAppActivity.e);
                }
                View delayedProgress = sNSAppActivity.B();
                if (delayedProgress != null) {
                    delayedProgress.postDelayed(sNSAppActivity.e, TimeUnit.SECONDS.toMillis(7));
                }
                View visibleProgress = sNSAppActivity.B();
                if (visibleProgress != null) {
                    visibleProgress.setVisibility(0);
                    return;
                }
                return;
            case 3:
                SendVerificationFragment sendVerificationFragment = (SendVerificationFragment) this.target;
                RequestCodeResponse requestCodeResponse = (RequestCodeResponse) obj;
                SendVerificationFragment.Companion companion = SendVerificationFragment.Companion;
                // Each emission replaces whatever sits in sns_container with a new
                // CheckVerificationCodeFragment. The response is passed as the RESULT parcelable,
                // which requires RequestCodeResponse to be Parcelable.
                FragmentManager parentFragmentManager = sendVerificationFragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                CheckVerificationCodeFragment.Companion checkCodeCompanion = CheckVerificationCodeFragment.Companion;
                CheckVerificationCodeFragment checkVerificationCodeFragment = new CheckVerificationCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("RESULT", requestCodeResponse);
                checkVerificationCodeFragment.setArguments(bundle);
                transaction.replace(R.id.sns_container, checkVerificationCodeFragment, "CheckVerificationCodeFragment");
                // commit() schedules the transaction instead of running it at once. With no
                // addToBackStack call, the replacement is not recorded on the back stack.
                transaction.commit();
                return;
            case 4:
                ApplicantDataFragment applicantDataFragment = (ApplicantDataFragment) this.target;
                Boolean contentLoading = (Boolean) obj;
                ApplicantDataFragment.Companion applicantCompanion = ApplicantDataFragment.Companion;
                // The loading flag goes to ResourceText.setLoading on the content group; when
                // there is no group, the value is dropped.
                ViewGroup contentGroup = applicantDataFragment.getContentGroup();
                if (contentGroup != null) {
                    ResourceText.setLoading(contentGroup, contentLoading);
                    return;
                }
                return;
            case 5:
                BasePreviewFragment basePreviewFragment = (BasePreviewFragment) this.target;
                Boolean showContent = (Boolean) obj;
                int previewFlags = BasePreviewFragment.DEFAULT_FLAGS;
                // Starting a delayed transition on the warning view before the visibility changes
                // below lets the framework animate them in that view on the next layout pass.
                // Without a warning view, the changes apply without animation.
                ViewGroup warningView = basePreviewFragment.getWarningView();
                if (warningView != null) {
                    TransitionManager.beginDelayedTransition(warningView, null);
                }
                View previewRoot = basePreviewFragment.getView();
                // The content group is found under sns_content in the fragment's root view. It
                // uses GONE (8) when hidden, so it gives up its layout space.
                Group previewContent = (Group) (previewRoot != null ? previewRoot.findViewById(R.id.sns_content) : null);
                if (previewContent != null) {
                    previewContent.setVisibility(showContent.booleanValue() ? 0 : 8);
                }
                basePreviewFragment.updatePoweredBy();
                // The ID document view is hidden on every emission, whether content is shown or
                // not.
                View idDocView = basePreviewFragment.getIdDocView();
                if (idDocView != null) {
                    idDocView.setVisibility(8);
                }
                // True shows the title, subtitle and both action buttons with fresh text and
                // listeners. False hides all four and blanks the photo.
                if (showContent.booleanValue()) {
                    TextView titleView = basePreviewFragment.getTitleView();
                    if (titleView != null) {
                        titleView.setVisibility(0);
                        titleView.setText(basePreviewFragment.getTitleText());
                    }
                    TextView subtitleView = basePreviewFragment.getSubtitleView();
                    if (subtitleView != null) {
                        subtitleView.setVisibility(0);
                        subtitleView.setText(basePreviewFragment.getLocalizedText(R.string.sns_preview_photo_subtitle));
                    }
                    Button primaryButton = basePreviewFragment.getPrimaryButton();
                    if (primaryButton != null) {
                        primaryButton.setText(basePreviewFragment.getLocalizedText(R.string.sns_preview_photo_action_accept));
                        // The accept listener is a RotateRightOrSubmitListener with kind 3.
                        // setOnClickListener replaces any listener set by an earlier emission.
                        primaryButton.setOnClickListener(new RotateRightOrSubmitListener(basePreviewFragment, 3));
                        Button acceptButton = basePreviewFragment.getPrimaryButton();
                        if (acceptButton != null) {
                            // Accept stays visible only while no warning is pending
                            boolean noWarning = true;
                            // The cast requires the fragment's view model to be a
                            // PreviewPhotoDocumentViewModel. pendingWarning is read once here, so
                            // a later change to it does not reach this button until the next
                            // emission on this branch.
                            if (((PreviewPhotoDocumentViewModel) basePreviewFragment.getViewModel()).pendingWarning.getValue() != null) {
                                noWarning = false;
                            }
                            acceptButton.setVisibility(noWarning ? 0 : 8);
                        }
                    }
                    Button secondaryButton = basePreviewFragment.getSecondaryButton();
                    if (secondaryButton != null) {
                        secondaryButton.setText(basePreviewFragment.getLocalizedText(R.string.sns_preview_photo_action_retake));
                        // Retake uses FragmentClickListener with kind 4 and is always made visible
                        // whenever content is shown.
                        secondaryButton.setOnClickListener(new FragmentClickListener(basePreviewFragment, 4));
                        secondaryButton.setVisibility(0);
                        return;
                    }
                    return;
                }
                TextView hiddenTitle = basePreviewFragment.getTitleView();
                if (hiddenTitle != null) {
                    hiddenTitle.setVisibility(8);
                }
                TextView hiddenSubtitle = basePreviewFragment.getSubtitleView();
                if (hiddenSubtitle != null) {
                    hiddenSubtitle.setVisibility(8);
                }
                Button hiddenPrimary = basePreviewFragment.getPrimaryButton();
                if (hiddenPrimary != null) {
                    hiddenPrimary.setVisibility(8);
                }
                Button hiddenSecondary = basePreviewFragment.getSecondaryButton();
                if (hiddenSecondary != null) {
                    hiddenSecondary.setVisibility(8);
                }
                AppCompatImageView photoView = basePreviewFragment.getPhotoView();
                if (photoView != null) {
                    // A transparent color resource replaces the previously shown photo while the
                    // content is hidden.
                    photoView.setImageResource(android.R.color.transparent);
                    return;
                }
                return;
            case 6:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;
                File file = (File) obj;
                VideoPreviewFragment.Companion videoCompanion = VideoPreviewFragment.Companion;
                // Builds a progressive-media pipeline for the emitted file from a data source
                // factory with the user agent ExoPlayer-local, default extractors, the default DRM
                // provider and the default load-error policy.
                DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(videoPreviewFragment.requireContext(), "ExoPlayer-local");
                DefaultExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
                DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
                DefaultLoadErrorHandlingPolicy reloadKey = new DefaultLoadErrorHandlingPolicy();
                // The absolute path is parsed straight into a Uri. The null check guards only
                // Uri.parse, since uri stays null when there is no path.
                String absolutePath = file.getAbsolutePath();
                Uri uri = null;
                MediaItem.Builder entryBuilder = new MediaItem.Builder();
                if (absolutePath != null) {
                    uri = Uri.parse(absolutePath);
                }
                entryBuilder.setUri(uri);
                MediaItem mediaEntry = entryBuilder.build();
                // MediaItem.Builder fills playbackProperties only when it was given a URI, so
                // requireNonNull fails fast if no URI was set.
                Objects.requireNonNull(mediaEntry.playbackProperties);
                Object tag = mediaEntry.playbackProperties.tag;
                // 1048576 bytes is 1 MiB, so the source checks whether to continue loading after
                // each MiB it reads.
                ProgressiveMediaSource playerRenderer = new ProgressiveMediaSource.Factory(sourceFactory, extractorFactory).setDrmSessionManagerProvider(drmProvider).setLoadErrorHandlingPolicy(reloadKey).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaEntry);
                Context requireContext = videoPreviewFragment.requireContext();
                SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(requireContext);
                // A builder may produce only one player: build() throws on any second use.
                SimpleExoPlayer videoPlayer = playerBuilder.build();
                // A new player is built on every emission and attached to sns_player when that
                // view exists. prepare() starts loading the source, but playback starts only once
                // playWhenReady is set, which this branch does not do.
                View view = videoPreviewFragment.getView();
                PlayerView playerView = (PlayerView) (view != null ? view.findViewById(R.id.sns_player) : null);
                if (playerView != null) {
                    playerView.setPlayer(videoPlayer);
                }
                videoPlayer.setMediaSource(playerRenderer);
                videoPlayer.prepare();
                return;
            case 7:
                SNSQuestionnaireFragment sNSQuestionnaireFragment = (SNSQuestionnaireFragment) this.target;
                Boolean navigationEnabled = (Boolean) obj;
                FragmentActivity activity = sNSQuestionnaireFragment.getActivity();
                // The enabled flag reaches the host only when the activity implements
                // NfcVerificationController; otherwise the emission is ignored.
                NfcVerificationController nfcVerificationController = activity instanceof NfcVerificationController ? (NfcVerificationController) activity : null;
                if (nfcVerificationController != null) {
                    nfcVerificationController.setEnabled(navigationEnabled);
                    return;
                }
                return;
            default:
                SNSLiveness3dFaceFragment sNSLiveness3dFaceFragment = (SNSLiveness3dFaceFragment) this.target;
                // Each FaceState emission drives the hint text and the face outline view of the
                // liveness fragment.
                LivenessViewModel.FaceState faceState = (LivenessViewModel.FaceState) obj;
                SNSLiveness3dFaceFragment.Companion livenessCompanion = SNSLiveness3dFaceFragment.Companion;
                View overlayView = sNSLiveness3dFaceFragment.S();
                // While the S() view is visible (0 is VISIBLE), g() is called on the face view and
                // the emitted state is not examined.
                if (overlayView != null && overlayView.getVisibility() == 0) {
                    SNSLivenessFaceView faceView = sNSLiveness3dFaceFragment.Q();
                    if (faceView != null) {
                        faceView.g();
                    }
                } else if (sNSLiveness3dFaceFragment.l) {
                    // This branch is reached only when field l is true; otherwise the state is
                    // ignored. Missing, Misplaced and Lost show the face-position hint and call
                    // f(). Detected shows the look-straight hint and calls e(). Any other state
                    // changes nothing.
                    boolean missing = faceState instanceof LivenessViewModel.FaceState.Missing;
                    if (missing) {
                        TextView missingHint = sNSLiveness3dFaceFragment.M();
                        if (missingHint != null) {
                            ResourceText.applyText(missingHint, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_facePosition));
                        }
                        SNSLivenessFaceView missingFace = sNSLiveness3dFaceFragment.Q();
                        if (missingFace != null) {
                            missingFace.f();
                        }
                        // The face rectangle is updated only when N() returns true. Missing and
                        // Lost clear it with null, while Misplaced and Detected pass their bounds
                        // through X() first.
                        if (sNSLiveness3dFaceFragment.N()) {
                            SNSLivenessFaceView missingRect = sNSLiveness3dFaceFragment.Q();
                            if (missingRect != null) {
                                missingRect.setFaceRectangle(null);
                                return;
                            }
                            return;
                        }
                    } else if (faceState instanceof LivenessViewModel.FaceState.Misplaced) {
                        TextView misplacedHint = sNSLiveness3dFaceFragment.M();
                        if (misplacedHint != null) {
                            ResourceText.applyText(misplacedHint, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_facePosition));
                        }
                        SNSLivenessFaceView misplacedFace = sNSLiveness3dFaceFragment.Q();
                        if (misplacedFace != null) {
                            misplacedFace.f();
                        }
                        if (sNSLiveness3dFaceFragment.N()) {
                            SNSLivenessFaceView misplacedRect = sNSLiveness3dFaceFragment.Q();
                            if (misplacedRect != null) {
                                misplacedRect.setFaceRectangle(sNSLiveness3dFaceFragment.X(((LivenessViewModel.FaceState.Misplaced) faceState).bounds));
                                return;
                            }
                            return;
                        }
                    } else if (Intrinsics.areEqual(faceState, LivenessViewModel.FaceState.Lost.INSTANCE)) {
                        // Lost is a singleton object, so it is matched by equality with INSTANCE
                        // instead of by instanceof.
                        TextView lostHint = sNSLiveness3dFaceFragment.M();
                        if (lostHint != null) {
                            ResourceText.applyText(lostHint, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_facePosition));
                        }
                        SNSLivenessFaceView lostFace = sNSLiveness3dFaceFragment.Q();
                        if (lostFace != null) {
                            lostFace.f();
                        }
                        if (sNSLiveness3dFaceFragment.N()) {
                            SNSLivenessFaceView lostRect = sNSLiveness3dFaceFragment.Q();
                            if (lostRect != null) {
                                lostRect.setFaceRectangle(null);
                                return;
                            }
                            return;
                        }
                    } else if (faceState instanceof LivenessViewModel.FaceState.Detected) {
                        TextView detectedHint = sNSLiveness3dFaceFragment.M();
                        if (detectedHint != null) {
                            ResourceText.applyText(detectedHint, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_lookStraight));
                        }
                        SNSLivenessFaceView detectedFace = sNSLiveness3dFaceFragment.Q();
                        if (detectedFace != null) {
                            detectedFace.e();
                        }
                        if (sNSLiveness3dFaceFragment.N()) {
                            SNSLivenessFaceView detectedRect = sNSLiveness3dFaceFragment.Q();
                            if (detectedRect != null) {
                                // Detected bounds go through X() the same way Misplaced bounds do,
                                // so both states draw the rectangle in the same form.
                                detectedRect.setFaceRectangle(sNSLiveness3dFaceFragment.X(((LivenessViewModel.FaceState.Detected) faceState).bounds));
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
        }
    }
}
