/*
 * Accepts two nullable floats and ignores them, serving as a do-nothing callback.
 */
package chart

object FloatPairIgnorer : (Float?, Float?) -> Unit {
    override fun invoke(x: Float?, y: Float?)
    {
        // no-op
    }
}
