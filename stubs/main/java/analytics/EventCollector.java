// Compile stand-in (not a working replacement): ExoPlayer's analytics collector as
// androidx.camera.core.i0_2's events case reads it (its private event times); ExoPlayer 2.14.2 (in the
// build) has no public route to them and no screen constructs that case. Just the named member.
package analytics;

import android.util.SparseArray;

public final class EventCollector {
    public SparseArray eventTimes;
}
