/*
 * Handles the positive button of a date picker: the selection, taken as epoch milliseconds, is
 * written into the shared Calendar and formatted with the given DateFormat into text for the view
 * held in group. The kind given at construction decides how group is cast and where the text goes,
 * so group must match the kind or the click fails with ClassCastException.
 */
package app.ui.input;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.ixrevan.sns.core.widget.SNSDateInputLayout;

import java.text.DateFormat;
import java.util.Calendar;

public final class CalendarDateListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Calendar calendar;
    public final ViewGroup group;
    public final int kind;
    public final DateFormat format;

    public CalendarDateListener(Calendar calendar, ViewGroup viewGroup, DateFormat dateFormat, int kind) {
        this.kind = kind;
        this.calendar = calendar;
        this.group = viewGroup;
        this.format = dateFormat;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object selection) {
        // Kind 0 expects group to be a DateInputFieldView; any other kind expects an
        // SNSDateInputLayout.
        switch (this.kind) {
            case 0:
                Calendar calendar = this.calendar;
                BaseApplicantDataFieldView dateInputFieldView = (DateInputFieldView) this.group;
                DateFormat dateFormat = this.format;
                // The calendar is changed in place, so any holder of the same instance sees the
                // picked date after this call.
                calendar.setTimeInMillis(((Long) selection).longValue());
                dateInputFieldView.setValue(dateFormat.format(calendar.getTime()));
                return;
            default:
                Calendar dateCalendar = this.calendar;
                SNSDateInputLayout dateInputLayout = (SNSDateInputLayout) this.group;
                DateFormat inputFormat = this.format;
                Long millis = (Long) selection;
                dateCalendar.setTimeInMillis(millis.longValue());
                EditText editText = dateInputLayout.getEditText();
                // Without an inner EditText the calendar is still updated but no text is shown.
                if (editText != null) {
                    editText.setText(inputFormat.format(dateCalendar.getTime()));
                    return;
                }
                return;
        }
    }
}
