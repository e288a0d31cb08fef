// Compile stand-in (not a working replacement): ExoPlayer's progressive media period
// (ProgressiveMediaPeriod, package-private in ExoPlayer 2.14.2, in the build) as
// app/dispatch/DispatchTask2's kind 7 (its seek-map update) reads it: its ICY headers, seek map,
// duration, length-known/live/prepared flags, data type, listener and finishing of the prepare. No
// public route reaches them and nothing constructs that kind. Just the named members.
package playback;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public abstract class ExoPlayerImpl {
    public IcyHeaders timeline;
    public SeekMap pendingTimeline;
    public long positionMs;
    public boolean isPrepared;
    public boolean shouldRebuffer;
    public int playbackState;
    public Listener listener;
    public boolean released;

    public abstract void updatePlayback();

    /** The period's listener (the media source): told the duration, seekability and liveness. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
