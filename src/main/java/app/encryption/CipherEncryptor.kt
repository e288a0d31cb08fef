package app.encryption

/**
 * Encrypts a string. The result keeps the IV, the authentication tag and the cipher text apart,
 * as the payment request sends them as separate parts.
 */
interface CipherEncryptor {
    fun encrypt(value: String): EncryptedResult

    class EncryptedResult(
        val iv: ByteArray,
        val tag: ByteArray,
        val data: ByteArray
    )
}
