package app.dispatch;

import android.content.Context;

import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionCountryFieldView;

import app.country.ImageLoader;
import app.phone.FlagPickerPopup;

/**
 * Runnable that switches on kind, acting on view with context. Kind 13 is the applicant-data form's
 * country field (its tap and its focus run it): the country picker opens on the field's countries,
 * and the one picked becomes the field's value by name.
 */
public final class DispatchHandler implements Runnable {
    public final Context context;
    public final Object view;
    public final int kind;

    public DispatchHandler(Context context, Object view, int kind) {
        this.context = context;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SNSApplicantDataSelectionCountryFieldView field = (SNSApplicantDataSelectionCountryFieldView) view;
        FlagPickerPopup.INSTANCE.show(context, field, field.getItems(), new ImageLoader.Listener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCountrySelected(ImageLoader.Country country) {
                field.setValue(country.getName());
                field.setError(null);
            }
        });
    }
}
