package app.image.transform

/**
 * Tells how a transformation changes the output bitmap's need for transparency.
 */
internal enum class Opacity {

    /** The opacity is left unchanged. */
    UNCHANGED,

    /** The new bitmap must support transparency. */
    TRANSLUCENT,

    /** The new bitmap does not require transparency. */
    OPAQUE
}
