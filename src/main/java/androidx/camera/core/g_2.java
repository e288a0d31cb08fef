/*
 * Declares a single accessor through which implementers expose their camera configuration.
 */
package androidx.camera.core;

public interface g_2 {
    androidx.camera.core.impl.CameraConfig getConfig();
}
