package completion;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs when a task completes, whatever its result; kind 15 (the QR scanner's frame analysis in
 * androidx.camera.core.i0_2) closes the scanned camera frame so the next one is delivered.
 */
public final class CompletionCallbacks implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public CompletionCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        ((ImageProxy) target).close();
    }
}
