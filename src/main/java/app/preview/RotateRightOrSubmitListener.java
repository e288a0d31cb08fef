/*
 * Click listener for the photo preview with two modes chosen by kind. Kind 0 adds 90 degrees to
 * the photo's target rotation and animates toward it. Any other kind records a document-action
 * event when an event sink is active, then submits through the view model.
 */
package app.preview;

import android.view.View;

import com.ixrevan.sns.core.widget.SNSRotationImageView;

import java.util.Objects;

import events.Event;
import events.EventSink;
import ui.ImageAssets;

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
                    // Mirrors the left rotation. From 0, one click gives 90 and a spring target of
                    // 90000, because the angle is scaled by 1000.
                    float rotation = photoView.targetRotation += 90.0f;
                    photoView.rotationSpring.animateToFinalPosition(rotation * 1000.0f);
                    return;
                }
                return;
            default:
                int i3 = BasePreviewFragment.DEFAULT_FLAGS;
                PreviewPhotoDocumentViewModel viewModel = (PreviewPhotoDocumentViewModel) basePreviewFragment.getViewModel();
                // Throws NullPointerException before any event is recorded if the fragment has no
                // view model.
                Objects.requireNonNull(viewModel);
                EventSink eventTracker = ImageAssets.INSTANCE.currentSink();
                // With no current sink the event is skipped, but submission still happens.
                if (eventTracker != null) {
                    Event.DocumentAction event = new Event.DocumentAction(viewModel.getDocument().getType().getA());
                    eventTracker.record(event);
                }
                // Runs after recording, so the event is logged before whatever submit triggers.
                viewModel.submit(false);
                return;
        }
    }
}
