/*
 * Last step of the retry chain: when run, it posts the Reset action to the view model's events.
 */
package app.liveness;

import java.util.TimerTask;

public final class StateResetTask extends TimerTask {
    public final LivenessViewModel viewModel;
    @Override // java.lang.Runnable
    public final void run() {
        this.viewModel.events.post(LivenessViewModel.Action.Reset.INSTANCE);
    }
    public StateResetTask(LivenessViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
