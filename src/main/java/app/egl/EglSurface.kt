/*
 * Wraps a nullable native EGL surface; wrappers are equal when handles are equal or both null, and
 * null hashes to 0.
 */
package app.egl

import android.opengl.EGLSurface

/**
 * Android-specific
 */
class EglSurface(val handle: EGLSurface?) {

    override fun toString() = "EglSurface(native=$handle)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurface) return false

        if (handle != other.handle) return false

        return true
    }

    override fun hashCode() = handle.hashCode()
}
