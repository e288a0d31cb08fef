/*
 * Observes preview LiveData in one of two modes chosen by kind. Kind 0 forwards a Boolean to the
 * host activity's setEnabled when that activity is an NfcVerificationController. Any other kind
 * renders a WarningState into the fragment's warning bottom sheet. It localises the listed
 * document types and puts them into the message, then sets up the warning buttons differently for
 * errors and for warnings. Last, it expands the sheet and replaces the header views with a label
 * for the document type.
 */
package app.preview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import androidx.core.view.OneShotPreDrawListener;

import kotlin.text.StringsKt;

import landedor.com.R;

import app.click.ClickDispatcher;
import app.identity2.IdentityType;
import app.ui.clicks.FragmentClickListener;
import app.ui2.NfcVerificationController;

public final class DocTypesObserver implements Observer {
    /**
     * 0 selects the enable-forwarding branch, and every other value selects the warning branch.
     */
    public final int kind;
    public final BasePreviewFragment fragment;

    public DocTypesObserver(BasePreviewFragment basePreviewFragment, int i) {
        this.kind = i;
        this.fragment = basePreviewFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String joinToString0;
        NfcVerificationController nfcVerificationController;
        int i = this.kind;
        BasePreviewFragment basePreviewFragment = this.fragment;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i2 = BasePreviewFragment.DEFAULT_FLAGS;
                FragmentActivity activity = basePreviewFragment.getActivity();
                // If the activity is not an NfcVerificationController, or the fragment is
                // detached, the Boolean is ignored.
                if (activity instanceof NfcVerificationController) {
                    nfcVerificationController = (NfcVerificationController) activity;
                } else {
                    nfcVerificationController = null;
                }
                if (nfcVerificationController != null) {
                    nfcVerificationController.setEnabled(bool);
                    return;
                }
                return;
            default:
                PreviewPhotoDocumentViewModel.WarningState warningState = (PreviewPhotoDocumentViewModel.WarningState) obj;
                int i3 = BasePreviewFragment.DEFAULT_FLAGS;
                Context context = basePreviewFragment.getContext();
                // A null state, or a fragment with no context, leaves the UI untouched.
                if (warningState != null && context != null) {
                    CharSequence charSequence = warningState.message;
                    boolean z = warningState.isError;
                    String str = warningState.documentType;
                    Iterable docTypes = warningState.docTypes;
                    String message = charSequence.toString();
                    // Pre-sizes the list to the collection size, or to 10 when docTypes is not a
                    // Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(docTypes, 10));
                    for (String docType : (Iterable<String>) docTypes) {
                        arrayList.add(IdentityType.localizedTitle(docType, context));
                    }
                    // Each localised title goes on its own line in place of the {docTypes}
                    // placeholder. Limit -1 means no truncation, so "..." is never appended, and
                    // false makes the match case-sensitive. For example, "Use {docTypes}" with
                    // titles A and B becomes "Use A\nB".
                    joinToString0 = StringsKt.replace(message, "{docTypes}", CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", ToCharSequenceKt.getToCharSequence()), false);
                    // Errors offer only a retake action. Warnings offer continue plus retake.
                    if (z) {
                        View warningView = basePreviewFragment.getWarningView();
                        // Every child is looked up again through getWarningView and null-checked,
                        // so a missing warning layout or child only skips that one step.
                        TextView textView = warningView != null ? (TextView) warningView.findViewById(R.id.sns_warning_message) : null;
                        if (textView != null) {
                            textView.setText(joinToString0);
                            textView.setVisibility(0);
                        }
                        View warningView2 = basePreviewFragment.getWarningView();
                        Button button = warningView2 != null ? (Button) warningView2.findViewById(R.id.sns_warning_primary_button) : null;
                        if (button != null) {
                            button.setText(basePreviewFragment.getLocalizedString(R.string.sns_preview_idDocError_action_retake));
                            // The primary button's text and listener are replaced on each update,
                            // so switching between error and warning states rebinds it.
                            button.setOnClickListener(new ClickDispatcher(basePreviewFragment, 4));
                        }
                        View warningView3 = basePreviewFragment.getWarningView();
                        Button button2 = warningView3 != null ? (Button) warningView3.findViewById(R.id.sns_warning_secondary_button) : null;
                        if (button2 != null) {
                            // 8 is View.GONE, so the hidden secondary button takes no space in the
                            // sheet.
                            button2.setVisibility(8);
                        }
                        ViewGroup warningView4 = basePreviewFragment.getWarningView();
                        if (warningView4 != null) {
                            // The peek height is recomputed just before the next draw, after the
                            // new text and buttons have been laid out.
                            OneShotPreDrawListener.add(warningView4, new PeekHeightUpdater(warningView4, basePreviewFragment));
                        }
                        basePreviewFragment.getBottomSheet().setState(3);
                    } else {
                        View warningView5 = basePreviewFragment.getWarningView();
                        TextView textView2 = warningView5 != null ? (TextView) warningView5.findViewById(R.id.sns_warning_message) : null;
                        if (textView2 != null) {
                            textView2.setText(joinToString0);
                            textView2.setVisibility(0);
                        }
                        View warningView6 = basePreviewFragment.getWarningView();
                        Button button3 = warningView6 != null ? (Button) warningView6.findViewById(R.id.sns_warning_primary_button) : null;
                        if (button3 != null) {
                            button3.setText(basePreviewFragment.getLocalizedString(R.string.sns_preview_idDocWarning_action_continue));
                            // Continue collapses the sheet and confirms the current document
                            // through the kind-1 branch of RotateLeftOrRetryListener.
                            button3.setOnClickListener(new RotateLeftOrRetryListener(basePreviewFragment, 1));
                        }
                        View warningView7 = basePreviewFragment.getWarningView();
                        Button button4 = warningView7 != null ? (Button) warningView7.findViewById(R.id.sns_warning_secondary_button) : null;
                        if (button4 != null) {
                            button4.setText(basePreviewFragment.getLocalizedString(R.string.sns_preview_idDocWarning_action_retake));
                            button4.setOnClickListener(new FragmentClickListener(basePreviewFragment, 4));
                            // Made visible again here because an earlier error state may have set
                            // this button to GONE.
                            button4.setVisibility(0);
                        }
                        ViewGroup warningView8 = basePreviewFragment.getWarningView();
                        if (warningView8 != null) {
                            OneShotPreDrawListener.add(warningView8, new PeekHeightRefresher(warningView8, basePreviewFragment));
                        }
                        basePreviewFragment.getBottomSheet().setState(3);
                    }
                    // Runs in both branches. The document-type label is shown, and the title,
                    // subtitle and two main buttons become INVISIBLE (4) but keep their space.
                    TextView idDocView = basePreviewFragment.getIdDocView();
                    if (idDocView != null) {
                        idDocView.setVisibility(0);
                        idDocView.setText(IdentityType.localizedTitle(str, idDocView.getContext()));
                    }
                    View titleView = basePreviewFragment.getTitleView();
                    if (titleView != null) {
                        titleView.setVisibility(4);
                    }
                    View subtitleView = basePreviewFragment.getSubtitleView();
                    if (subtitleView != null) {
                        subtitleView.setVisibility(4);
                    }
                    View primaryButton = basePreviewFragment.getPrimaryButton();
                    if (primaryButton != null) {
                        primaryButton.setVisibility(4);
                    }
                    View secondaryButton = basePreviewFragment.getSecondaryButton();
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(4);
                    }
                    return;
                }
                return;
        }
    }
}
