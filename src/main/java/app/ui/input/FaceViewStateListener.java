/*
 * On each animation update, a state is derived from the face view's a field and c(), and the
 * fragment-side flag I().I is set to whether that state is 2; nothing happens while the view's g
 * listener is null.
 */
package app.ui.input;

import com.ixrevan.sns.core.widget.SNSLivenessFaceView;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment$g;

import animation.AnimationController;

public final class FaceViewStateListener implements AnimationController.UpdateListener {
    public final SNSLivenessFaceView faceView;

    public FaceViewStateListener(SNSLivenessFaceView faceView) {
        this.faceView = faceView;
    }

    @Override // animation.AnimationController.UpdateListener
    public final void onUpdate() {
        SNSLivenessFaceView livenessFaceView = this.faceView;
        SNSLivenessFaceView.a_2 listener = livenessFaceView.g;
        if (listener != null) {
            float progress = livenessFaceView.a;
            boolean atStart = false;
            if (progress == 0.0f) {
                atStart = true;
            }
            // A value of 0 gives 3 if c() is true and 2 otherwise, 1 gives 4, and any other value,
            // such as 0.5, gives 1.
            int state = atStart ? livenessFaceView.c() ? 3 : 2 : progress == 1.0f ? 4 : 1;
            ((SNSLiveness3dFaceFragment$g) listener).this$0.I().I = state == 2;
        }
    }
}
