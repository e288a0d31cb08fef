/*
 * Returns an independent copy, so writing to one array leaves the other unchanged.
 */
package app.egl

fun FloatArray.copy(): FloatArray {
    return this.clone()
}
