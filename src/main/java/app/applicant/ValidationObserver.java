/*
 * Serves ApplicantDataFragment through one Observer type whose index picks how the value is read.
 * Index 0 passes the value to the fragment as a map of secondary options, and any other index
 * reads it as a list of ApplicantDataError. For each error it scans the fragment's content group,
 * keeps the children that FieldViewCaster maps to a non-null value, and sets the localized error
 * text on the first view whose tag equals the error's field. After the loop, a non-empty list also
 * raises one alert whose OK button uses DialogButtonListener.dismissAction.
 */
package app.applicant;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.core.view.ViewGroupKt;

import app.ui.input.BaseApplicantDataFieldView;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import landedor.com.R;

// Case 0 stores the options map; otherwise validation errors are shown on the matching field views.

public final class ValidationObserver implements Observer<Object> {
    /**
     * Set once in the constructor: 0 means the options map, and every other value means the error
     * list.
     */
    public final int index;
    public final ApplicantDataFragment fragment;

    public ValidationObserver(ApplicantDataFragment applicantDataFragment, int i) {
        this.index = i;
        this.fragment = applicantDataFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The cast is unchecked, so a value that is not a Map throws ClassCastException
                // here.
                this.fragment.setSecondaryOptions((Map) obj);
                return;
            default:
                ApplicantDataFragment applicantDataFragment = this.fragment;
                // The cast to List is unchecked, and each element is cast to ApplicantDataError
                // only when the loop reads it.
                List<ApplicantDataViewModel.ApplicantDataError> list = (List) obj;
                ApplicantDataFragment.Companion companion = ApplicantDataFragment.Companion;
                for (ApplicantDataViewModel.ApplicantDataError applicantDataError : list) {
                    // Read again for every error. A null group skips the field lookup, but the
                    // error still counts toward the alert below.
                    ViewGroup contentGroup = applicantDataFragment.getContentGroup();
                    BaseApplicantDataFieldView baseApplicantDataFieldView = null;
                    if (contentGroup != null) {
                        Sequence fieldViews = SequencesKt.mapNotNull(ViewGroupKt.getChildren(contentGroup), FieldViewCaster.INSTANCE);
                        Iterator it = fieldViews.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                Object next = it.next();
                                // Intrinsics.areEqual is a null-safe equals, so a view with a null
                                // tag matches only an error whose field is also null. The first
                                // match ends the scan, so a later view with the same tag gets no
                                // error.
                                if (Intrinsics.areEqual(((BaseApplicantDataFieldView) next).getTag(), applicantDataError.getField())) {
                                    baseApplicantDataFieldView = (BaseApplicantDataFieldView) next;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        BaseApplicantDataFieldView matchingFieldView = baseApplicantDataFieldView;
                        // When no child has a matching tag, this error appears only in the summary
                        // alert and on no field.
                        if (matchingFieldView != null) {
                            matchingFieldView.setError(applicantDataFragment.getLocalizedString(applicantDataError.getError()));
                        }
                    }
                }
                // The alert depends on the list size, not on how many errors found a view. For
                // example, two errors with one matched still give one alert, and an empty list
                // gives none.
                if (!list.isEmpty()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(applicantDataFragment.requireContext(), 0);
                    builder.setMessage(applicantDataFragment.getLocalizedString(R.string.sns_data_alert_validationFailed))
                            .setPositiveButton(applicantDataFragment.getLocalizedString(R.string.sns_alert_action_ok), DialogButtonListener.dismissAction).create().show();
                    return;
                }
                return;
        }
    }
}
