/*
 * Encrypts a string with AES in GCM mode and returns the IV, the authentication tag and the
 * ciphertext as three separate arrays.
 */
package app.crypto

import app.encryption.CipherEncryptor
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesGcmEncryptor : CipherEncryptor {

    override fun encrypt(value: String): CipherEncryptor.EncryptedResult {
        // The key bytes come from SECRET in the platform default charset, and AES accepts only 16,
        // 24 or 32 bytes.
        val secretKey = SecretKeySpec(SECRET.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, secretKey)
        }
        // No IV is passed to init, so the provider generates one, and it must be returned for
        // decryption.
        val iv = cipher.iv.copyOf()
        val ciphertext = cipher.doFinal(value.toByteArray())
        // GCM appends the 16-byte authentication tag to the ciphertext
        return CipherEncryptor.EncryptedResult(
            iv = iv,
            tag = ciphertext.copyOfRange(ciphertext.size - 16, ciphertext.size),
            data = ciphertext.copyOfRange(0, ciphertext.size - 16)
        )
    }

    private companion object {
        val SECRET = "AES_KEY_16_BYTES"
    }
}
