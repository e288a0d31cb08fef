package app.liveness;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled two seconds after the required frame count is reached. It posts the remaining time,
 * then schedules a reset two seconds later.
 */
public final class RetryTimerTask extends TimerTask {
    public final ProfileComponent viewModel;
    @Override // java.lang.Runnable
    public final void run() {
        ProfileComponent viewModel = this.viewModel;
        ProfileComponent source = this.viewModel;
        viewModel.events.post(new ProfileComponent.Action.Timer(source.timeLeft));
        ProfileComponent target = this.viewModel;
        // Only one reset timer per view model. If retryTimer is already set, no second reset is
        // scheduled.
        if (target.retryTimer == null) {
            Timer timer = new Timer();
            timer.schedule(new StateResetTask(target), TimeUnit.SECONDS.toMillis(2L));
            target.retryTimer = timer;
        }
    }
    public RetryTimerTask(ProfileComponent viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
