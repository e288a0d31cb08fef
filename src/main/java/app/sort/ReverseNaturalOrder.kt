/*
 * Compares with b.compareTo(a) to invert the order, and reversed gives NaturalOrder back.
 */
package app.sort

object ReverseNaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrder
}
