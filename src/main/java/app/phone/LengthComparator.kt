/*
 * Orders strings by length only, shortest first; equal lengths compare equal.
 */
package app.phone

class LengthComparator : Comparator<String> {

    override fun compare(first: String, second: String): Int {
        return compareValues(first.length, second.length)
    }
}
