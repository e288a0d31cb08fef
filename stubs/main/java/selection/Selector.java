// Compile stand-in (not a working replacement): the video track-selection internals of ExoPlayer's
// DefaultTrackSelector that androidx.camera.core.c1_2's split case names; ExoPlayer 2.14.2 (in the
// build) has no public class for them and no screen constructs that case. Just the named members.
package selection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.Ordering;

import java.util.List;

public final class Selector {
    public static final Ordering<Integer> allowedSizes = Ordering.natural();

    public static final class Splits {
        public interface SplitCreator {
            List create(int rendererIndex, TrackGroup group, int[] supports);
        }
    }

    public static final class SplitConfig {
        public int viewportWidth;
        public int viewportHeight;
        public boolean viewportRotatable;
    }

    public static final class Candidate {
        public Candidate(int rendererIndex, TrackGroup group, int formatIndex, SplitConfig config, int support, int mixedSupport, boolean withinLimit) {
        }
    }
}
