/*
 * A Runnable that applies a captured boolean to a camera control chosen by kind. Kind 0 stores the
 * value as the ToggleKey's AE flag, submits one extra request when the flag is turned off, and
 * then calls updateRepeating. Any other kind passes the value to AfControl.setEnabled.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;

import app.futures.MutableOptions;
import app.futures.OptionsImpl;
import app.futures.RequestConfig;

import control.AfControl;

import java.util.Collections;

import options.Camera2Options;

public final class ControlTask implements Runnable {
    public final Object target;
    public final boolean value;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ToggleKey toggleKey = (ToggleKey) this.target;
                boolean enabled = this.value;
                // The flag is written before any request is built or submitted.
                toggleKey.aeEnabled = enabled;
                if (!enabled) {
                    // Submit a one-off repeating request that forces AE on and the flash off.
                    RequestConfig.Builder builder = new RequestConfig.Builder();
                    // Template type 1 and repeating are set on this one request; the options below
                    // are wrapped immutably into Camera2Options before build.
                    builder.templateType = 1;
                    builder.repeating = true;
                    MutableOptions create = MutableOptions.create();
                    create.insertOption(Camera2Options.toOption(CaptureRequest.CONTROL_AE_MODE), toggleKey.mapAeMode(1));
                    create.insertOption(Camera2Options.toOption(CaptureRequest.FLASH_MODE), 0);
                    builder.addCameraOptions(new Camera2Options(OptionsImpl.toImmutable(create)));
                    // Submitted ahead of the updateRepeating call below.
                    toggleKey.submitRequests(Collections.singletonList(builder.build()));
                }
                // Called whether the flag was set or cleared.
                toggleKey.updateRepeating();
                return;
            default:
                AfControl afControl = (AfControl) this.target;
                boolean enabled2 = this.value;
                Object instance = AfControl.instance;
                afControl.setEnabled(enabled2);
                return;
        }
    }

    public ControlTask(Object target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
