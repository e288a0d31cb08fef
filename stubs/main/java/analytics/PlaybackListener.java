// Compile stand-in (not a working replacement): the ExoPlayer event listener that the listener-set
// events of androidx.camera.core.c1_2/d1_2 (invoke) call; ExoPlayer 2.14.2 (in the build) has no
// listener with these argument-less calls and no screen constructs those cases. Just the named members.
package analytics;

public interface PlaybackListener {
    void onEnabled();

    void onDisabled();

    void onLoaded();

    void onRemoved();
}
