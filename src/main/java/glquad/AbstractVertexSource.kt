package glquad

import app.egl.copyFloats
import app.list.GlUtils
import java.nio.FloatBuffer

/**
 * Subclasses supply only the vertex buffer; texture coordinates come from this base.
 */
abstract class AbstractVertexSource {
    /**
     * Returns the buffer of vertex coordinates.
     */
    abstract fun getBuffer(): FloatBuffer

    /**
     * Copy of the identity matrix.
     */
    val textureCoords = copyFloats(GlUtils.IDENTITY_MATRIX)
}
