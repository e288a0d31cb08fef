/*
 * Click listener for the photo preview with two modes chosen by kind. Kind 0 turns the photo's
 * target rotation back by 90 degrees and animates to it. Any other kind collapses the warning
 * sheet and confirms the view model's current document.
 */
package app.preview;

import android.view.View;

import com.ixrevan.sns.core.widget.SNSRotationImageView;

import screen.preview.BaseViewModel;

public final class RotateLeftOrRetryListener implements View.OnClickListener {
    public final int kind;
    public final BasePreviewFragment fragment;

    public RotateLeftOrRetryListener(BasePreviewFragment basePreviewFragment, int i) {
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
                    // The target rotation accumulates without wrapping, so three clicks from 0
                    // give -270. The spring is driven at 1000 times the angle, so -90 degrees
                    // becomes -90000.
                    float rotation = photoView.targetRotation += -90.0f;
                    photoView.rotationSpring.animateToFinalPosition(rotation * 1000.0f);
                    return;
                }
                return;
            default:
                int i3 = BasePreviewFragment.DEFAULT_FLAGS;
                // The sheet is collapsed before confirmation so the warning is hidden while the
                // document is confirmed.
                basePreviewFragment.collapseSheet();
                // The cast assumes this fragment's view model is a PreviewPhotoDocumentViewModel,
                // and any other type throws ClassCastException.
                PreviewPhotoDocumentViewModel viewModel = (PreviewPhotoDocumentViewModel) basePreviewFragment.getViewModel();
                viewModel.confirmDocument(viewModel.getDocument());
                return;
        }
    }
}
