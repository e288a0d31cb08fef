/*
 * Accepts a nullable point index and ignores it, serving as a do-nothing callback.
 */
package chart

object IntegerIgnorer : (Int?) -> Unit {
    override fun invoke(pointIndex: Int?)
    {
        // no-op
    }
}
