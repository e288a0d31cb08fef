// Compile stand-in (not a working replacement): the DRM session that app/dispatch/DispatchTask2's kind 8
// registers, under the project's name; nothing constructs that kind. No members are named.
package drm;

public interface DrmSession {
}
