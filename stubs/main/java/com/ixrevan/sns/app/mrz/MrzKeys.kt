// Stand-in for the identity-verification SDK's MRZ key helper (the SDK is a third-party verification
// service that no package registry serves): the access key seed of a passport chip from the MRZ text
// the service sends for the document (number, birth and expiry dates with their check digits), as
// jmrtd computes it (SHA-1, not truncated: PACE uses all of it, BAC its first 16 bytes).
package app.mrz

import org.jmrtd.Util

object MrzKeys {
    fun getKeySeed(mrzText: String): ByteArray = Util.computeKeySeed(mrzText, "SHA-1", false)
}
