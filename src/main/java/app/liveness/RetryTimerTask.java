/*
 * Timer step that fires after the liveness count is complete. It posts the remaining-time event,
 * then schedules StateResetTask two seconds later, so the reset follows about four seconds after
 * the timer was started.
 */
package app.liveness;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RetryTimerTask extends TimerTask {
    public final LivenessViewModel viewModel;
    @Override // java.lang.Runnable
    public final void run() {
        LivenessViewModel viewModel = this.viewModel;
        LivenessViewModel source = this.viewModel;
        viewModel.events.post(new LivenessViewModel.Action.Timer(source.timeLeft));
        LivenessViewModel target = this.viewModel;
        // The retryTimer null check keeps a repeated run from scheduling a second reset. Each new
        // Timer starts its own background thread.
        if (target.retryTimer == null) {
            Timer timer = new Timer();
            timer.schedule(new StateResetTask(target), TimeUnit.SECONDS.toMillis(2L));
            target.retryTimer = timer;
        }
    }
    public RetryTimerTask(LivenessViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
