// Compile stand-in (not a working replacement): the delivery context of datatransport that
// androidx.camera.core.i0_2's batch case hands to scheduling.UploadWorker's store; datatransport is
// not in the build and no screen constructs that case.
package delivery;

public final class DeliveryContext {
}
