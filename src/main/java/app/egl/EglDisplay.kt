/*
 * Wraps a nullable native EGL display; wrappers are equal when handles are equal or both null, and
 * null hashes to 0.
 */
package app.egl

import android.opengl.EGLDisplay

/**
 * Android-specific
 */
class EglDisplay(val handle: EGLDisplay?) {

    override fun toString() = "EglDisplay(native=$handle)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplay) return false

        if (handle != other.handle) return false

        return true
    }

    override fun hashCode() = handle.hashCode()
}
