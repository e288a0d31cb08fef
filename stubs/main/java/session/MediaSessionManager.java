// Compile stand-in (not a working replacement): a media-session manager's internals as
// app/dispatch/DispatchTask2's kind 8 names them (its holder's manager and the registration of a DRM
// session), under the project's names; nothing constructs that kind. Just the named members.
package session;

import drm.DrmSession;

public abstract class MediaSessionManager {
    public abstract void register(DrmSession session);

    public static final class MediaSessionHolder {
        public MediaSessionManager manager;
    }
}
