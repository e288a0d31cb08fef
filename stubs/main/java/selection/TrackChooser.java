// Compile stand-in (not a working replacement): the text/audio track-selection internals of ExoPlayer's
// DefaultTrackSelector that androidx.camera.core.i0_2's split case names; ExoPlayer 2.14.2 (in the
// build) has no public class for them and no screen constructs that case. Just the named members.
package selection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.Ordering;

import java.util.List;

public final class TrackChooser {
    public static final Ordering<Integer> ORDERING = Ordering.natural();

    public static final class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            List createSplits(int rendererIndex, TrackGroup group, int[] supports);
        }
    }

    public static final class TrackCandidate {
        public TrackCandidate(int rendererIndex, TrackGroup group, int trackIndex, Parameters parameters, int support, String language) {
        }
    }
}
