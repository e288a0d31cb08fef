/*
 * Adapts a Kotlin no-argument function into an ActionView action listener, so a UI action simply
 * runs the supplied function.
 */
package app.liveness;

import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import app.widget.ActionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements ActionView.OnActionListener {
    public final Function0<Unit> action;
    public ActionCallback(Function0<Unit> function0) {
        this.action = function0;
    }
    @Override // app.widget.ActionView.OnActionListener
    public final void onAction() {
        Function0<Unit> action = this.action;
        SNSLiveness3dFaceFragment.Companion companion = SNSLiveness3dFaceFragment.Companion;
        // Runs the function on each onAction call. Its return value is discarded.
        action.invoke();
    }
}
