// Stand-in for the identity-verification SDK's values of an enum the SDK's build turned into ints
// (the SDK is a third-party verification service that no package registry serves): an enum of n
// values is the ints 1..n, in declaration order.
package enums

object Ordinals {

    @JvmStatic
    fun of(count: Int): IntArray = IntArray(count) { it + 1 }
}
