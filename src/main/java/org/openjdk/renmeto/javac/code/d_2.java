/*
 * Adapts one object to two callback interfaces by storing a kind number and a target, then
 * switching on the kind in each callback. As a lifecycle Observer, kinds 0 to 7 cast the target to
 * a specific screen piece: a progress holder, the document selector activity, a text view, the two
 * verification fragments, a progress fragment, the questionnaire fragment, or a weak reference to
 * an NFC controller. Each of those kinds then applies the observed value. Any other kind treats
 * the target as the 3D liveness fragment and reacts to liveness states. As a Symbol.Completer,
 * kind 0 hands the symbol to ClassFinder.a and other kinds forward it to the target, while
 * isTerminal returns false. Every branch casts the target unchecked, so the target type must match
 * the kind and the interface in use.
 */
package org.openjdk.renmeto.javac.code;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import animation.AnimatedProperties;
import animation.SpringAnimator;

import assets.DrawableProvider;
import assets.ImageLoader;
import assets.ImageSource;

import base.CameraCallback;
import app.click.OtherPeriodClickListener;
import base.ProgressHolder;

import binders.FileBinder;

import camera.CameraCapabilities;

import checks.ObjectChecks;

import collections.CollectionUtils;
import collections.EmptyReadOnlyMap;

import com.otaliastudios.cameraview.CameraView;
import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity;
import com.ixrevan.sns.core.data.model.remote.RemoteIdDoc;
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout;
import com.ixrevan.sns.core.widget.SNSLivenessFaceView;
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import coroutines.AppDispatchers;
import coroutines.CancellableTask;
import app.coroutines.CoroutinesKt;
import coroutines.LaunchedTask;

import domain.DocumentSelection;

import effects.FadeTransition;

import facescan.Calibration;
import facescan.CalibrationPoint;
import facescan.LivenessResult;

import questionnaire.ui.FileListBinder;
import questionnaire.ui.FileUploadField;

import app.form.Questionnaire;
import app.form.RequestCodeResponse;

import app.identity2.AppConfig;
import app.identity2.IdentityType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import listeners.SelectionClickListener;

import app.liveness.ActionCallback;
import app.liveness.EmptyAction;
import app.liveness.LivenessViewModel;
import app.liveness.StartCalibrationContinuation;

import app.phone.MaskedPhoneInput;

import progress.ProgressFragment;

import questionnaire.QuestionnaireViewModel;
import questionnaire.UploadResult;

import app.ui2.NfcVerificationController;
import app.ui2.ResourceText;

import app.dispatch.CameraTaskRunnable;

import app.ui.status.ApplicantStatusFragment;

import text.StringUtils;

import transitions.DelayedTransitions;

import tuples.Pair2;

import ui.ImageAssets;

import app.status.CheckVerificationCodeFragment;
import app.status.SendVerificationFragment;
import app.status.SendVerificationViewModel;

import landedor.com.R;

import widgets.CountrySelector;
import app.ui.input.SelectorItemView;
import app.ui.input.StepState;
import app.ui.input.StepStateUtils;

public final class d_2 implements Symbol.Completer, Observer {
    /**
     * Selects the branch in every switch here, and the same number means different things per
     * interface. For example, kind 0 is a progress-visibility observer but a ClassFinder
     * completer.
     */
    public final int a;
    /**
     * Cast in the chosen branch. If its runtime type does not match the kind, the cast throws
     * ClassCastException.
     */
    public final Object b;

    /**
     * The observed value is cast per kind as well: Boolean for kinds 0, 2, 5 and 7,
     * DocumentSelection.Loaded for 1, RequestCodeResponse for 3, LoadedData for 4, UploadResult
     * for 6, and LivenessViewModel.State otherwise. An emission of another type throws
     * ClassCastException.
     */
    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        switch (a) {
            case 0:
                ProgressHolder progressHolder = (ProgressHolder) b;
                Boolean bool = (Boolean) obj;
                // True maps to VISIBLE (0) and false to INVISIBLE (4), so the hidden progress view
                // keeps its layout space. A null Boolean fails on unboxing, and a missing progress
                // view makes the update a no-op.
                View progressView = progressHolder.getProgressView();
                if (progressView != null) {
                    progressView.setVisibility(bool.booleanValue() ? 0 : 4);
                    return;
                }
                return;
            case 1:
                SNSDocumentSelectorActivity sNSDocumentSelectorActivity = (SNSDocumentSelectorActivity) b;
                DocumentSelection.Loaded loaded = (DocumentSelection.Loaded) obj;
                SNSDocumentSelectorActivity.a_2 documentSelectorCompanion = SNSDocumentSelectorActivity.d;
                List<IdentityType> list = loaded.identityTypes;
                // The empty-state view is hidden first. It only reappears if the empty-list branch
                // below finds both a non-empty country title and a non-empty message.
                View documentsEmptyView = sNSDocumentSelectorActivity.B();
                if (documentsEmptyView != null) {
                    documentsEmptyView.setVisibility(8);
                }
                if (!list.isEmpty()) {
                    // Both keys come from one template, once with z() and once with "defaults".
                    // For example, if z() returned "doc", the keys would be
                    // sns_step_doc_selector_iddoc_prompt and
                    // sns_step_defaults_selector_iddoc_prompt. An empty resolved string hides the
                    // title rather than showing a blank one.
                    String resolve = ResourceText.resolve(sNSDocumentSelectorActivity, String.format("sns_step_%s_selector_iddoc_prompt", Arrays.copyOf(new Object[]{sNSDocumentSelectorActivity.z()}, 1)), String.format("sns_step_%s_selector_iddoc_prompt", Arrays.copyOf(new Object[]{"defaults"}, 1)), null);
                    if (resolve.length() > 0) {
                        View documentsTitleView = sNSDocumentSelectorActivity.C();
                        if (documentsTitleView != null) {
                            documentsTitleView.setVisibility(0);
                        }
                        TextView documentsTitleView2 = sNSDocumentSelectorActivity.C();
                        if (documentsTitleView2 != null) {
                            documentsTitleView2.setText(resolve);
                        }
                    } else {
                        View documentsTitleView3 = sNSDocumentSelectorActivity.C();
                        if (documentsTitleView3 != null) {
                            documentsTitleView3.setVisibility(8);
                        }
                    }
                    // The transition is begun on the list before the list is cleared and refilled.
                    // Clearing every child first keeps a repeated emission from stacking a second
                    // set of rows under the first.
                    ViewGroup listView = sNSDocumentSelectorActivity.D();
                    if (listView != null) {
                        DelayedTransitions.begin(listView, null);
                    }
                    ViewGroup listView2 = sNSDocumentSelectorActivity.D();
                    if (listView2 != null) {
                        listView2.removeAllViews();
                    }
                    // Adds one row per identity type, in list order. Each row is tagged with a
                    // fresh IdentityType for its id and takes its start icon from "IdentityType/"
                    // plus the id; for example, id PASSPORT looks up "IdentityType/PASSPORT". The
                    // end icon is always "iconMore", and the click listener carries the same id.
                    for (IdentityType identityType : list) {
                        String id = identityType.id;
                        CharSequence localizedTitle = IdentityType.localizedTitle(id, sNSDocumentSelectorActivity);
                        SelectorItemView selectorItemView = new SelectorItemView(sNSDocumentSelectorActivity);
                        selectorItemView.setTag(new IdentityType(id));
                        selectorItemView.setTitle(localizedTitle);
                        ImageAssets imageAssets = ImageAssets.INSTANCE;
                        selectorItemView.setIconStart(((DrawableProvider) imageAssets.getSource()).getDrawable(sNSDocumentSelectorActivity, StringUtils.concat("IdentityType/", id)));
                        selectorItemView.setIconEnd(((DrawableProvider) imageAssets.getSource()).getDrawable(sNSDocumentSelectorActivity, "iconMore"));
                        selectorItemView.setOnClickListener(new SelectionClickListener(sNSDocumentSelectorActivity, id, 0));
                        ViewGroup listView3 = sNSDocumentSelectorActivity.D();
                        if (listView3 != null) {
                            listView3.addView(selectorItemView);
                        }
                    }
                    // The list is shown only after its rows were added. A null list container
                    // makes each of these steps a silent no-op.
                    View listView4 = sNSDocumentSelectorActivity.D();
                    if (listView4 != null) {
                        listView4.setVisibility(0);
                    }
                } else {
                    // For an empty list, the title is hidden and the list is cleared and hidden,
                    // so rows from an earlier non-empty emission do not linger.
                    View documentsTitleView4 = sNSDocumentSelectorActivity.C();
                    if (documentsTitleView4 != null) {
                        documentsTitleView4.setVisibility(8);
                    }
                    ViewGroup listView5 = sNSDocumentSelectorActivity.D();
                    if (listView5 != null) {
                        listView5.removeAllViews();
                    }
                    View listView6 = sNSDocumentSelectorActivity.D();
                    if (listView6 != null) {
                        listView6.setVisibility(8);
                    }
                    CountrySelector countrySelector = sNSDocumentSelectorActivity.A();
                    CharSequence title;
                    // The empty message appears only when a country selector exists with a
                    // non-empty title and the resolved listIsEmpty text is non-empty. In every
                    // other case the empty view keeps the GONE state set at the start of this
                    // branch.
                    if (countrySelector != null && (title = countrySelector.getTitle()) != null && title.length() > 0) {
                        String resolve2 = ResourceText.resolve(sNSDocumentSelectorActivity, String.format("sns_step_%s_selector_iddoc_listIsEmpty", Arrays.copyOf(new Object[]{sNSDocumentSelectorActivity.z()}, 1)), String.format("sns_step_%s_selector_iddoc_listIsEmpty", Arrays.copyOf(new Object[]{"defaults"}, 1)), null);
                        if (resolve2.length() > 0) {
                            TextView documentsEmptyView2 = sNSDocumentSelectorActivity.B();
                            if (documentsEmptyView2 != null) {
                                documentsEmptyView2.setText(ResourceText.toSpanned(resolve2, sNSDocumentSelectorActivity));
                            }
                            View documentsEmptyView3 = sNSDocumentSelectorActivity.B();
                            if (documentsEmptyView3 != null) {
                                documentsEmptyView3.setVisibility(0);
                            }
                        }
                    }
                }
                if (sNSDocumentSelectorActivity.D() != null) {
                    ImageAssets imageAssets2 = ImageAssets.INSTANCE;
                }
                return;
            case 2:
                TextView textView = (TextView) b;
                Boolean bool2 = (Boolean) obj;
                // A null text view is skipped. Otherwise the raw Boolean is handed to
                // ResourceText.setVisible unchanged.
                if (textView != null) {
                    ResourceText.setVisible(textView, bool2);
                    return;
                }
                return;
            case 3:
                CheckVerificationCodeFragment checkVerificationCodeFragment = (CheckVerificationCodeFragment) b;
                RequestCodeResponse requestCodeResponse = (RequestCodeResponse) obj;
                CheckVerificationCodeFragment.Companion companion = CheckVerificationCodeFragment.Companion;
                // Only stores the response on the fragment's view model, with no UI change here.
                // Later readers of requestCodeResponse see the latest emission.
                checkVerificationCodeFragment.getViewModel().requestCodeResponse = requestCodeResponse;
                return;
            case 4:
                SendVerificationFragment sendVerificationFragment = (SendVerificationFragment) b;
                SendVerificationViewModel.LoadedData loadedData = (SendVerificationViewModel.LoadedData) obj;
                SendVerificationFragment.Companion companion2 = SendVerificationFragment.Companion;
                AppConfig appConfig = loadedData.appConfig;
                // The phone input is built from the app config in every case, but it is bound only
                // when the phone layout exists.
                MaskedPhoneInput maskedPhoneInput = new MaskedPhoneInput(appConfig);
                SNSFlaggedInputLayout phoneLayout = sendVerificationFragment.getPhoneLayout();
                if (phoneLayout != null) {
                    // A null countries map is swapped for an empty one, which gives an empty entry
                    // list and a null selection. Each key and value must be a String, or the cast
                    // fails.
                    Map countries = loadedData.countriesData.countries;
                    if (countries == null) {
                        countries = EmptyReadOnlyMap.INSTANCE;
                    }
                    ArrayList<ImageLoader.Entry> arrayList = new ArrayList<>(countries.size());
                    for (Map.Entry entry : (Set<Map.Entry>) countries.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        arrayList.add(new ImageLoader.Entry(key, value));
                    }
                    ImageLoader.Entry selected = null;
                    // Selects the entry whose key equals the default country. For example, entries
                    // US and DE with default DE select DE, while a default found in no entry
                    // leaves the selection null.
                    for (ImageLoader.Entry candidate : arrayList) {
                        if (ObjectChecks.areEqual(candidate.key, loadedData.countriesData.defaultCountry)) {
                            selected = candidate;
                            break;
                        }
                    }
                    maskedPhoneInput.bind(phoneLayout, arrayList, selected);
                    return;
                }
                return;
            case 5:
                ProgressFragment progressFragment = (ProgressFragment) b;
                Boolean bool3 = (Boolean) obj;
                ProgressFragment.Companion companion3 = ProgressFragment.Companion;
                // The observed Boolean is not read, so any emission, true or false, triggers a
                // refresh.
                progressFragment.refresh();
                return;
            case 6:
                SNSQuestionnaireFragment sNSQuestionnaireFragment = (SNSQuestionnaireFragment) b;
                UploadResult uploadResult = (UploadResult) obj;
                SNSQuestionnaireFragment.Companion companion4 = SNSQuestionnaireFragment.f;
                String itemId = uploadResult.itemId;
                List<RemoteIdDoc> documents = uploadResult.documents;
                // The binder is obtained with the upload's item id. The two instanceof checks are
                // independent: a binder of neither type renders nothing, but the form is still
                // submitted at the end.
                FileBinder fileBinder = sNSQuestionnaireFragment.N(itemId);
                if (fileBinder instanceof FileListBinder) {
                    FileListBinder fileListBinder = (FileListBinder) fileBinder;
                    // Only the first uploaded document is kept, or null for an empty list. Its
                    // image id, or null, drives the rendering, and onAdd then receives the item's
                    // current value.
                    RemoteIdDoc remoteIdDoc = CollectionUtils.firstOrNull(documents);
                    fileListBinder.doc = remoteIdDoc;
                    String imageId = null;
                    if (remoteIdDoc != null) {
                        imageId = remoteIdDoc.getImageId();
                    }
                    fileListBinder.renderFiles(imageId);
                    fileListBinder.onAdd.invoke(fileListBinder.item.value.getValue());
                    QuestionnaireViewModel questionnaireViewModel = sNSQuestionnaireFragment.I();
                    Questionnaire currentCountry = sNSQuestionnaireFragment.I().getCurrentCountry();
                    // collectValue runs before selectCountry, and both receive the same
                    // Questionnaire instance read from the view model.
                    fileListBinder.collectValue(currentCountry);
                    questionnaireViewModel.selectCountry(currentCountry);
                }
                if (fileBinder instanceof FileUploadField) {
                    FileUploadField fileUploadField = (FileUploadField) fileBinder;
                    Set files = fileUploadField.files;
                    if (files != null) {
                        // Adds at most getRemainingSlots() documents. For example, 2 free slots
                        // and 3 uploads add only the first 2. A null files set skips the add but
                        // still re-renders.
                        files.addAll(CollectionUtils.take(documents, fileUploadField.getRemainingSlots()));
                    }
                    fileUploadField.renderFiles();
                    QuestionnaireViewModel questionnaireViewModel2 = sNSQuestionnaireFragment.I();
                    Questionnaire currentCountry2 = sNSQuestionnaireFragment.I().getCurrentCountry();
                    fileUploadField.collectValue(currentCountry2);
                    questionnaireViewModel2.selectCountry(currentCountry2);
                }
                // Runs after either binder update, and also when the binder matched neither type.
                // It passes false on every upload result.
                sNSQuestionnaireFragment.I().submitForm(false);
                return;
            case 7:
                WeakReference weakReference = (WeakReference) b;
                Boolean bool4 = (Boolean) obj;
                ApplicantStatusFragment.Companion companion5 = ApplicantStatusFragment.Companion;
                // The controller is held weakly. Once it has been collected, get() returns null
                // and the emission is dropped.
                NfcVerificationController nfcVerificationController = (NfcVerificationController) weakReference.get();
                if (nfcVerificationController != null) {
                    nfcVerificationController.setEnabled(bool4);
                    return;
                }
                return;
            default:
                SNSLiveness3dFaceFragment sNSLiveness3dFaceFragment = (SNSLiveness3dFaceFragment) b;
                LivenessViewModel.State state = (LivenessViewModel.State) obj;
                SNSLiveness3dFaceFragment.Companion companion6 = SNSLiveness3dFaceFragment.Companion;
                // Idle needs no work. The other states are tested in the order Result, Searching,
                // TooLong, Captured, ExposureSet, ExposureUpdated, and any other state is ignored.
                if (!(state instanceof LivenessViewModel.State.Idle)) {
                    if (state instanceof LivenessViewModel.State.Result) {
                        LivenessResult livenessResult = ((LivenessViewModel.State.Result) state).result;
                        Objects.requireNonNull(sNSLiveness3dFaceFragment);
                        // There are three outcomes. Status "GREEN" gives pictureSuccess with
                        // APPROVED. Otherwise, isSubmitted equal to TRUE gives pictureSubmitted
                        // with PENDING. Everything else, including a null result, gives
                        // pictureFailure with REJECTED.
                        Pair2 pair2 = ObjectChecks.areEqual(livenessResult != null ? livenessResult.getStatus() : null, "GREEN") ? new Pair2(((DrawableProvider) ImageAssets.INSTANCE.getSource()).getDrawable(sNSLiveness3dFaceFragment.requireContext(), "pictureSuccess"), StepState.APPROVED) : (livenessResult != null ? ObjectChecks.areEqual(livenessResult.isSubmitted(), Boolean.TRUE) : false) && !ObjectChecks.areEqual(livenessResult.getStatus(), "GREEN") ? new Pair2(((DrawableProvider) ImageAssets.INSTANCE.getSource()).getDrawable(sNSLiveness3dFaceFragment.requireContext(), "pictureSubmitted"), StepState.PENDING) : new Pair2(((DrawableProvider) ImageAssets.INSTANCE.getSource()).getDrawable(sNSLiveness3dFaceFragment.requireContext(), "pictureFailure"), StepState.REJECTED);
                        Drawable drawable = (Drawable) pair2.first;
                        StepState stepState = (StepState) pair2.second;
                        ImageView faceImageView = sNSLiveness3dFaceFragment.b0();
                        if (faceImageView != null) {
                            StepStateUtils.setStepState(faceImageView, stepState);
                        }
                        ImageView faceImageView2 = sNSLiveness3dFaceFragment.b0();
                        if (faceImageView2 != null) {
                            faceImageView2.setImageDrawable(drawable);
                        }
                        View view = sNSLiveness3dFaceFragment.getView();
                        TextView textView2 = view != null ? (TextView) view.findViewById(R.id.sns_title) : null;
                        if (textView2 != null) {
                            Context requireContext = sNSLiveness3dFaceFragment.requireContext();
                            // The title key is built from Z(result); for example, a value "x"
                            // gives sns_facescan_result_x_title. A resource id of 0 is treated as
                            // not found, and the title is set to an empty string.
                            Number resourceId = ResourceText.getResourceId(requireContext, String.format("sns_facescan_result_%s_title", Arrays.copyOf(new Object[]{sNSLiveness3dFaceFragment.Z(livenessResult)}, 1)));
                            if (resourceId.intValue() == 0) {
                                resourceId = null;
                            }
                            textView2.setText(resourceId != null ? sNSLiveness3dFaceFragment.H(resourceId.intValue()) : "");
                        }
                        View view2 = sNSLiveness3dFaceFragment.getView();
                        TextView textView3 = view2 != null ? (TextView) view2.findViewById(R.id.sns_subtitle) : null;
                        if (textView3 != null) {
                            Context requireContext2 = sNSLiveness3dFaceFragment.requireContext();
                            // The subtitle uses the same lookup with the _text suffix, so a
                            // missing resource also leaves it empty.
                            Number resourceId2 = ResourceText.getResourceId(requireContext2, String.format("sns_facescan_result_%s_text", Arrays.copyOf(new Object[]{sNSLiveness3dFaceFragment.Z(livenessResult)}, 1)));
                            if (resourceId2.intValue() == 0) {
                                resourceId2 = null;
                            }
                            textView3.setText(resourceId2 != null ? sNSLiveness3dFaceFragment.H(resourceId2.intValue()) : "");
                        }
                        // Applies the same test as the REJECTED outcome: not GREEN and not
                        // submitted, with a null result counted as not submitted. Only that case
                        // offers a retry.
                        if (!ObjectChecks.areEqual(livenessResult != null ? livenessResult.getStatus() : null, "GREEN") && (livenessResult != null ? !ObjectChecks.areEqual(livenessResult.isSubmitted(), Boolean.TRUE) : true)) {
                            View retryButton = sNSLiveness3dFaceFragment.Y();
                            if (retryButton != null) {
                                retryButton.setVisibility(0);
                            }
                            TextView retryButton2 = sNSLiveness3dFaceFragment.Y();
                            if (retryButton2 != null) {
                                retryButton2.setText(sNSLiveness3dFaceFragment.H(R.string.sns_facescan_action_retry));
                            }
                            View retryButton3 = sNSLiveness3dFaceFragment.Y();
                            if (retryButton3 != null) {
                                retryButton3.setOnClickListener(new OtherPeriodClickListener(sNSLiveness3dFaceFragment, 7));
                            }
                        } else {
                            // A success or pending result hides the retry button instead. It then
                            // posts a CameraTaskRunnable with this result on the container after
                            // 1000 ms, and nothing is posted when the container is missing.
                            View hiddenRetryButton = sNSLiveness3dFaceFragment.Y();
                            if (hiddenRetryButton != null) {
                                hiddenRetryButton.setVisibility(8);
                            }
                            View containerView = sNSLiveness3dFaceFragment.S();
                            if (containerView != null) {
                                containerView.postDelayed(new CameraTaskRunnable(sNSLiveness3dFaceFragment, livenessResult, 16), 1000L);
                            }
                        }
                        EmptyAction emptyAction = EmptyAction.INSTANCE;
                        // The container is shown for every result. The face image then grows from
                        // scale 0 to 1 on each axis, driven by springs with stiffness 200 and
                        // damping ratio 0.75.
                        View containerView2 = sNSLiveness3dFaceFragment.S();
                        if (containerView2 != null) {
                            containerView2.setVisibility(0);
                        }
                        SNSLivenessFaceView faceView = sNSLiveness3dFaceFragment.Q();
                        if (faceView != null) {
                            faceView.g();
                        }
                        View faceImageView3 = sNSLiveness3dFaceFragment.b0();
                        if (faceImageView3 != null) {
                            faceImageView3.setScaleX(0.0f);
                        }
                        ImageView scaleXTarget = sNSLiveness3dFaceFragment.b0();
                        AnimatedProperties.Property scaleX = AnimatedProperties.SCALE_X;
                        SpringAnimator springAnimation = new SpringAnimator(scaleXTarget, scaleX, 1.0f);
                        springAnimation.spring.setStiffness(200.0f);
                        springAnimation.spring.setDampingRatio(0.75f);
                        ActionCallback actionCallback = new ActionCallback(emptyAction);
                        // The end callback is attached only to the X-axis spring, and only if it
                        // is not already present, so it is registered once. The Y-axis spring gets
                        // no end listener.
                        if (!springAnimation.endListeners.contains(actionCallback)) {
                            springAnimation.endListeners.add(actionCallback);
                        }
                        springAnimation.start();
                        View faceImageView4 = sNSLiveness3dFaceFragment.b0();
                        if (faceImageView4 != null) {
                            faceImageView4.setScaleY(0.0f);
                        }
                        ImageView scaleYTarget = sNSLiveness3dFaceFragment.b0();
                        AnimatedProperties.Property scaleY = AnimatedProperties.SCALE_Y;
                        SpringAnimator springAnimation2 = new SpringAnimator(scaleYTarget, scaleY, 1.0f);
                        springAnimation2.spring.setStiffness(200.0f);
                        springAnimation2.spring.setDampingRatio(0.75f);
                        springAnimation2.start();
                        // The retry button fades in only when the branch above made it visible,
                        // and the hint fades from fully opaque to transparent.
                        View retryButton4 = sNSLiveness3dFaceFragment.Y();
                        if (retryButton4 != null && retryButton4.getVisibility() == 0) {
                            retryButton4.setAlpha(0.0f);
                            retryButton4.animate().alpha(1.0f).start();
                        }
                        View hintView = sNSLiveness3dFaceFragment.M();
                        if (hintView != null) {
                            hintView.setAlpha(1.0f);
                            hintView.animate().alpha(0.0f).start();
                        }
                        sNSLiveness3dFaceFragment.P();
                    } else if (state instanceof LivenessViewModel.State.Searching) {
                        // Searching resets the hint to the face-position text and hides the
                        // captured image, so a new attempt does not show the previous frame.
                        TextView hintView2 = sNSLiveness3dFaceFragment.M();
                        if (hintView2 != null) {
                            ResourceText.setTextSafe(hintView2, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_facePosition));
                        }
                        SNSLivenessFaceView faceView2 = sNSLiveness3dFaceFragment.Q();
                        if (faceView2 != null) {
                            faceView2.f();
                        }
                        ImageView captureView = sNSLiveness3dFaceFragment.V();
                        if (captureView != null) {
                            captureView.setVisibility(8);
                        }
                        // Calibration starts only once the face is aligned. The current exposure
                        // correction and the minimum and maximum exposure each fall back to 0 when
                        // the camera view or its options are missing.
                        if (((LivenessViewModel.State.Searching) state).faceAligned) {
                            CameraView cameraView = sNSLiveness3dFaceFragment.W();
                            float f = 0.0f;
                            float exposureCorrection = cameraView != null ? cameraView.getExposureCorrection() : 0.0f;
                            CameraView cameraView2 = sNSLiveness3dFaceFragment.W();
                            CameraCapabilities cameraOptions;
                            float f2 = (cameraView2 == null || (cameraOptions = cameraView2.getCameraOptions()) == null) ? 0.0f : cameraOptions.minExposure;
                            CameraView cameraView3 = sNSLiveness3dFaceFragment.W();
                            if (cameraView3 != null) {
                                CameraCapabilities cameraOptions2 = cameraView3.getCameraOptions();
                                if (cameraOptions2 != null) {
                                    f = cameraOptions2.maxExposure;
                                }
                            }
                            LivenessViewModel viewModel = sNSLiveness3dFaceFragment.I();
                            CancellableTask calibrationJob = viewModel.calibrationJob;
                            // An earlier calibration job is cancelled before a new one is chosen,
                            // so a later alignment replaces it rather than running beside it.
                            if (calibrationJob != null) {
                                calibrationJob.cancel(null);
                            }
                            // Equal minimum and maximum leave no exposure range to sample, so a
                            // factory calibration is stored at once; with no camera, both are 0.
                            // Otherwise, for example with -2 and 2, a coroutine is launched in the
                            // view-model scope on the main dispatcher. It receives the range and
                            // the current correction.
                            if (f2 == f) {
                                viewModel.calibration = Calibration.FACTORY.create();
                            } else {
                                viewModel.calibrationJob = (LaunchedTask) CoroutinesKt.launchDefault(ViewModelKt.getViewModelScope(viewModel), AppDispatchers.MAIN, 0, new StartCalibrationContinuation(viewModel, f2, f, exposureCorrection, null), 2);
                            }
                        }
                    } else if (ObjectChecks.areEqual(state, LivenessViewModel.State.TooLong.INSTANCE)) {
                        TextView hintView3 = sNSLiveness3dFaceFragment.M();
                        if (hintView3 != null) {
                            ResourceText.setTextSafe(hintView3, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_processingTakesTooLong));
                        }
                    } else if (state instanceof LivenessViewModel.State.Captured) {
                        // Captured fades the overlay, shows the processing hint and clears l. It
                        // removes the fragment's callback n from the camera view's list z, and
                        // calls q.y(false) once that list is empty.
                        ViewGroup viewGroup = (ViewGroup) sNSLiveness3dFaceFragment.requireView().findViewById(R.id.sns_overlay);
                        FadeTransition fade = new FadeTransition();
                        fade.mode = 3;
                        DelayedTransitions.begin(viewGroup, fade);
                        TextView hintView4 = sNSLiveness3dFaceFragment.M();
                        if (hintView4 != null) {
                            ResourceText.setTextSafe(hintView4, sNSLiveness3dFaceFragment.H(R.string.sns_facescan_hint_processing));
                        }
                        sNSLiveness3dFaceFragment.l = false;
                        CameraView cameraView4 = sNSLiveness3dFaceFragment.W();
                        if (cameraView4 != null) {
                            CameraCallback cameraCallback = sNSLiveness3dFaceFragment.n;
                            if (cameraCallback != null) {
                                cameraView4.z.remove(cameraCallback);
                                if (cameraView4.z.size() == 0) {
                                    cameraView4.q.y(false);
                                }
                            }
                        }
                        SNSLivenessFaceView faceView3 = sNSLiveness3dFaceFragment.Q();
                        if (faceView3 != null) {
                            faceView3.d();
                        }
                        View captureView2 = sNSLiveness3dFaceFragment.V();
                        // The captured bitmap is set and faded in only if the capture view is not
                        // already visible, so a repeated Captured state does not restart the fade.
                        // The fade lasts the platform's short animation time.
                        if (captureView2 == null || captureView2.getVisibility() != 0) {
                            ImageView captureView3 = sNSLiveness3dFaceFragment.V();
                            if (captureView3 != null) {
                                captureView3.setImageBitmap(((LivenessViewModel.State.Captured) state).bitmap);
                                captureView3.setVisibility(0);
                                captureView3.setAlpha(0.0f);
                                captureView3.animate().alpha(1.0f).setDuration(captureView3.getResources().getInteger(android.R.integer.config_shortAnimTime)).start();
                            }
                        }
                    } else if (state instanceof LivenessViewModel.State.ExposureSet) {
                        CameraView cameraView5 = sNSLiveness3dFaceFragment.W();
                        if (cameraView5 != null) {
                            cameraView5.setExposureCorrection(((LivenessViewModel.State.ExposureSet) state).correction);
                        }
                    } else if (state instanceof LivenessViewModel.State.ExposureUpdated) {
                        CameraView cameraView6 = sNSLiveness3dFaceFragment.W();
                        if (cameraView6 != null) {
                            // Both exposure states apply the new correction to the camera.
                            // ExposureUpdated also scores the current calibration, if one exists.
                            cameraView6.setExposureCorrection(((LivenessViewModel.State.ExposureUpdated) state).correction);
                        }
                        // Takes the highest and lowest point values and compares their spread with
                        // the highest. For example, highest 10 and lowest 6 give (10 - 6) / 10 =
                        // 0.4, so "ok"; highest 10 and lowest 8 give 0.2, so "fail". A highest of
                        // 0, including a null points list where both fall back to 0, also gives
                        // "fail".
                        Calibration calibration = sNSLiveness3dFaceFragment.I().calibration;
                        if (calibration != null) {
                            Iterable points = calibration.getPoints();
                            float highest;
                            if (points != null) {
                                Iterator iterator = points.iterator();
                                if (!iterator.hasNext()) {
                                    // An empty points list throws NoSuchElementException here,
                                    // before any result is set. Only a null list takes the 0
                                    // fallback.
                                    throw new NoSuchElementException();
                                }
                                highest = ((CalibrationPoint) iterator.next()).getValue();
                                while (iterator.hasNext()) {
                                    highest = Math.max(highest, ((CalibrationPoint) iterator.next()).getValue());
                                }
                            } else {
                                highest = 0.0f;
                            }
                            Iterable points2 = calibration.getPoints();
                            float lowest;
                            if (points2 != null) {
                                Iterator iterator2 = points2.iterator();
                                if (!iterator2.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                lowest = ((CalibrationPoint) iterator2.next()).getValue();
                                while (iterator2.hasNext()) {
                                    lowest = Math.min(lowest, ((CalibrationPoint) iterator2.next()).getValue());
                                }
                            } else {
                                lowest = 0.0f;
                            }
                            // passes when the relative spread of the sampled values exceeds 0.3
                            calibration.setResult(highest > 0.0f && (highest - lowest) / highest > 0.3f ? "ok" : "fail");
                        }
                    }
                }
                return;
        }
    }

    /**
     * The target comes first and the kind second. Both fields are final, so the pairing is fixed
     * for the life of the instance.
     */
    public d_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    /**
     * Both branches delegate to n_2.a, which returns false for any completer, so this always
     * reports false.
     */
    @Override
    public boolean isTerminal() {
        switch (a) {
            case 0:
                return n_2.a(this);
            default:
                return n_2.a(this);
        }
    }

    /**
     * Kind 0 passes the target and the symbol to ClassFinder.a. Every other kind forwards the
     * symbol to the target, which must itself be a Symbol.Completer.
     */
    @Override // org.openjdk.renmeto.javac.code.Symbol.Completer
    public void complete(Symbol symbol) {
        switch (a) {
            case 0:
                ClassFinder.a((ClassFinder) b, symbol);
                return;
            default:
                ((Symbol.Completer) b).complete(symbol);
                return;
        }
    }
}
