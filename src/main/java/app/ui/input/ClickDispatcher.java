/*
 * Click handler whose action depends on kind: kind 0 copies the hour and minute from a time picker
 * into a Calendar and shows the result in the date-time layout's EditText, formatted by that
 * layout's own DateFormat. Any other kind passes the two stored strings to a file-upload field's
 * pair-change callback. The three Object fields are cast per kind, so a mismatch fails with
 * ClassCastException on click.
 */
package app.ui.input;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout;

import questionnaire.ui.FileUploadField;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Calendar calendar = (Calendar) this.target;
                MaterialTimePicker timePicker = (MaterialTimePicker) this.first;
                SNSDateTimeInputLayout dateTimeInputLayout = (SNSDateTimeInputLayout) this.second;
                if (calendar != null) {
                    // The picker's hour is 0-23, so it is set as the hour of day (Calendar.HOUR
                    // keeps the calendar's AM/PM and would move a morning pick into the afternoon
                    // or the next day); 12 is Calendar.MINUTE. The hour is reduced modulo 24.
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour() % 24);
                }
                if (calendar != null) {
                    calendar.set(12, timePicker.getMinute());
                }
                // A null calendar skips both setters, and the click ends here without touching the
                // text.
                Date time = calendar != null ? calendar.getTime() : null;
                if (time != null) {
                    DateFormat dateFormat = dateTimeInputLayout.getDateFormat();
                    // When the layout has no DateFormat, no text is produced and the field keeps
                    // its old contents.
                    String format = dateFormat != null ? dateFormat.format(time) : null;
                    if (format != null) {
                        EditText editText = dateTimeInputLayout.getEditText();
                        if (editText != null) {
                            editText.setText(format);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // For any kind other than 0, target must be a FileUploadField and first and second
            // must be Strings; they are passed in that order.
            default:
                ((FileUploadField) this.target).getOnPairChange().invoke((String) this.first, (String) this.second);
                return;
        }
    }
}
