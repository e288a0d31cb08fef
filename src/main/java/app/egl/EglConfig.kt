/*
 * Wraps a native EGL config so two wrappers are equal, and hash alike, exactly when their handles
 * are equal.
 */
package app.egl

import android.opengl.EGLConfig

/**
 * Android-specific
 */
class EglConfig(val handle: EGLConfig) {

    override fun toString() = "EglConfig(native=$handle)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglConfig) return false

        if (handle != other.handle) return false

        return true
    }

    override fun hashCode() = handle.hashCode()
}
