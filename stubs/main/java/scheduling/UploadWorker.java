// Compile stand-in (not a working replacement): datatransport's upload worker as androidx.camera.core.i0_2's
// batch cases read it (its event store and health metrics); datatransport is not in the build, these
// are its internals and no screen constructs those cases. Just the named members.
package scheduling;

import delivery.DeliveryContext;
import health.DroppedEvent;

public final class UploadWorker {
    public Store store;
    public HealthMetrics healthMetrics;

    public interface Store {
        Object loadBatch(DeliveryContext context);
    }

    public interface HealthMetrics {
        void recordDropped(int count, DroppedEvent.Reason reason, String logSource);
    }
}
