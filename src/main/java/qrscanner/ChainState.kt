package qrscanner

/** What a scanned value's scheme names: a coin's chain, a web link, or nothing known. */
sealed class ChainState {
    object Empty : ChainState()
    object Link : ChainState()
    class Chain(@JvmField val currency: String) : ChainState()
}
