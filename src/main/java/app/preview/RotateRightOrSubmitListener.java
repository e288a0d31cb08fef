package app.preview;

import android.view.View;

import com.ixrevan.sns.core.widget.SNSRotationImageView;

import java.util.Objects;

import app.events.Event;
import app.events.EventTracker;
import app.sdk.EventTrackerImpl;
import app.sdk.SdkContext;

/**
 * Kind 0 adds 90 to the photo's stored rotation; any other kind records a document action and then
 * submits the document.
 */
public final class RotateRightOrSubmitListener implements View.OnClickListener {
    public final int kind;
    public final BasePreviewFragment fragment;

    public RotateRightOrSubmitListener(BasePreviewFragment basePreviewFragment, int i) {
        this.kind = i;
        this.fragment = basePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BasePreviewFragment basePreviewFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = BasePreviewFragment.DEFAULT_FLAGS;
                SNSRotationImageView photoView = basePreviewFragment.getPhotoView();
                if (photoView != null) {
                    // The stored value is never wrapped: four clicks from 0 give 360, and the
                    // value handed on is 360000.
                    float rotation = photoView.b += 90.0f;
                    photoView.c.e(rotation * 1000.0f);
                    return;
                }
                return;
            default:
                int i3 = BasePreviewFragment.DEFAULT_FLAGS;
                DocumentPreviewViewModel viewModel = (DocumentPreviewViewModel) basePreviewFragment.hideKeyboard();
                Objects.requireNonNull(viewModel);
                EventTracker eventTracker = SdkContext.INSTANCE.getEventTracker();
                // Tracking is optional, so submission still happens when no tracker is configured.
                if (eventTracker != null) {
                    Event.DocumentAction event = new Event.DocumentAction(viewModel.getDocument().getType().a);
                    ((EventTrackerImpl) eventTracker).track(event);
                }
                viewModel.submit(false);
                return;
        }
    }
}
