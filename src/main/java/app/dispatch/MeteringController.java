/*
 * Keeps metering regions and a trigger completer for a camera, and can send a one-off request that
 * cancels the autofocus trigger, the auto-exposure precapture trigger, or both. submitTriggers
 * does nothing unless enabled is set. Otherwise it builds a request that uses the repeating
 * surface with template type 1, adds the chosen cancel options and hands that single request to
 * the controller.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.Collections;
import java.util.concurrent.Executor;

import adapters.FutureAdapter;
import app.futures.ImmutableOptions;
import app.futures.MutableOptions;
import app.futures.RequestConfig;
import capture.RequestOptions;

public final class MeteringController {
    public final ToggleKey controller;
    public final Executor executor;
    /**
     * Volatile, so a change made on one thread is seen by the next submitTriggers call on another.
     */
    public volatile boolean enabled = false;
    public SessionResultListener state = null;

    /**
     * All six region arrays start as empty arrays, not null.
     */
    public MeteringRectangle[] focusRegions = new MeteringRectangle[0];
    public MeteringRectangle[] exposureRegions = new MeteringRectangle[0];
    public MeteringRectangle[] whiteBalanceRegions = new MeteringRectangle[0];

    public MeteringRectangle[] lastFocusRegions = new MeteringRectangle[0];
    public MeteringRectangle[] lastExposureRegions = new MeteringRectangle[0];
    public MeteringRectangle[] lastWhiteBalanceRegions = new MeteringRectangle[0];
    
    public FutureAdapter.Completer<Void> triggerCompleter = null;

    public MeteringController(ToggleKey controller, Executor executor) {
        this.controller = controller;
        this.executor = executor;
    }

    public final void submitTriggers(boolean focusTrigger, boolean exposureTrigger) {
        if (!enabled) {
            return;
        }
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.useRepeatingSurface = true;
        builder.templateType = 1;

        MutableOptions config = MutableOptions.create();

        if (focusTrigger) {
            config.insert(RequestOptions.createOption(CaptureRequest.CONTROL_AF_TRIGGER), CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        }

        if (exposureTrigger) {
            config.insert(RequestOptions.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
        }

        // With both flags false the request is still sent, carrying empty implementation options.
        builder.addImplementationOptions(new RequestOptions(ImmutableOptions.from(config)));

        controller.submitRequests(Collections.singletonList(builder.build()));
    }
}
