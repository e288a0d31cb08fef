/*
 * Converts bytes to a String using the platform default charset.
 */
package app.crypto

import app.encryption.CipherEncryptor

class CipherDecoder(val cipher: CipherEncryptor) {
    fun decode(bytes: ByteArray): String {
        return String(bytes)
    }
}
