/*
 * Compares with null ranked lowest, identical references equal, and otherwise compareTo.
 */
package app.sort

fun compareNullsFirst(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}
