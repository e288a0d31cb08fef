/*
 * Confirming a date stores the picked epoch milliseconds in the shared Calendar and builds a
 * MaterialTimePicker preset from the two SubmitKey holders. A ClickDispatcher of kind 0, bound to
 * the same Calendar and layout, later writes the chosen time into that Calendar and shows the
 * formatted result. A FragmentManager is looked up from the layout's context, either directly or
 * through a ThemedContextWrapper.
 */
package app.ui.input;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeModel;
import com.ixrevan.sns.core.widget.SNSDateTimeInputLayout;

import java.util.Calendar;

import my.SubmitKey;
import theme.ThemedContextWrapper;

public final class DateTimePickerOpener implements MaterialPickerOnPositiveButtonClickListener {
    public final Calendar calendar;
    public final SNSDateTimeInputLayout layout;
    public final SubmitKey hourHolder;
    public final SubmitKey minuteHolder;

    public DateTimePickerOpener(Calendar calendar, SNSDateTimeInputLayout dateTimeInputLayout, SubmitKey hourHolder, SubmitKey minuteHolder) {
        this.calendar = calendar;
        this.layout = dateTimeInputLayout;
        this.hourHolder = hourHolder;
        this.minuteHolder = minuteHolder;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object selection) {
        Calendar finalCalendar = this.calendar;
        View view = this.layout;
        SubmitKey hourKey = this.hourHolder;
        SubmitKey minuteKey = this.minuteHolder;
        Long millis = (Long) selection;
        // Setting the millis replaces any time of day the calendar held; the hour and minute are
        // set again when the time picker's click runs.
        finalCalendar.setTimeInMillis(millis.longValue());
        Integer hour = (Integer) hourKey.value;
        Integer minute = (Integer) minuteKey.value;
        int pm = 1;
        TimeModel timeModel = new TimeModel(0, 0, 10, 1);
        timeModel.e = 0;
        timeModel.g = 0;
        timeModel.d = 0;
        // A minute held as 75 is stored as 15; an empty holder leaves 0.
        if (minute != null) {
            timeModel.e = minute.intValue() % 60;
        }
        // Hour 14 stores 1 in g and 14 in d; hour 9 stores 0 and 9. A null hour leaves both at 0.
        if (hour != null) {
            int intValue = hour.intValue();
            timeModel.g = intValue < 12 ? 0 : pm;
            timeModel.d = intValue;
        }
        MaterialTimePicker timePicker = new MaterialTimePicker();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
        bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
        bundle.putInt("TIME_PICKER_TITLE_RES", 0);
        bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
        bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
        timePicker.setArguments(bundle);
        // The dispatcher shares this calendar, so the date set above and the time chosen later end
        // up in the same instance.
        timePicker.w.add(new ClickDispatcher(finalCalendar, timePicker, view, 0));
        Context context = view.getContext();
        FragmentActivity activity = (FragmentActivity) (!(context instanceof FragmentActivity) ? null : context);
        FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
        // The fallback runs only when the context is not a FragmentActivity that yields a manager.
        if (supportFragmentManager == null) {
            // The view may sit inside a themed wrapper around the hosting activity
            Context wrappedContext = view.getContext();
            ThemedContextWrapper wrapper = (ThemedContextWrapper) (!(wrappedContext instanceof ThemedContextWrapper) ? null : wrappedContext);
            Context baseContext = wrapper != null ? wrapper.getBaseContext() : null;
            FragmentActivity baseActivity = (FragmentActivity) (!(baseContext instanceof FragmentActivity) ? null : baseContext);
            supportFragmentManager = baseActivity != null ? baseActivity.getSupportFragmentManager() : null;
            // With no manager on either path the method returns here, although the calendar
            // already holds the new date.
            if (supportFragmentManager == null) {
                return;
            }
        }
        timePicker.J(supportFragmentManager, null);
    }
}
