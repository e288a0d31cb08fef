package glquad

/**
 * Base class for vertex sources with two coordinates per vertex.
 */
abstract class AbstractQuad : AbstractVertexSource() {

    /**
     * Number of coordinates per vertex.
     */
    val coordsPerVertex = 2
}
