/*
 * Holds one chart point: an id, its x and y coordinates and its date as text.
 */
package chart

data class InternalPoint(
    val id: Int,
    val x: Float,
    val y: Float,
    val date: String
)
