/*
 * Wraps a nullable native EGL context; wrappers are equal when handles are equal or both null, and
 * null hashes to 0.
 */
package app.egl

import android.opengl.EGLContext

/**
 * Android-specific
 */
class EglContext(val handle: EGLContext?) {

    override fun toString() = "EglContext(native=$handle)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContext) return false

        if (handle != other.handle) return false

        return true
    }

    override fun hashCode() = handle.hashCode()
}
