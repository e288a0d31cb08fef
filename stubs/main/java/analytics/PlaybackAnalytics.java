// Compile stand-in (not a working replacement): the ExoPlayer analytics listener as
// androidx.camera.core.i0_2's listener-set events call it; ExoPlayer 2.14.2 (in the build) has no
// listener with these calls and no screen constructs those cases. Just the named members.
package analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.video.VideoSize;

public interface PlaybackAnalytics {
    void onEvents(Player player, Events events);

    void onDrmSessionReleased();

    void onDrmKeysRemoved();

    void onVideoSizeChanged(VideoSize videoSize);

    void onVideoSizeUpdated();

    final class Events {
        public Events(ExoFlags flags, SparseArray eventTimes) {
        }
    }
}
