/*
 * Generates an AES key in the Android keystore under a fixed alias and builds an encrypting cipher
 * bound to that key. createKey must have run before createCipher so the alias resolves, and both
 * must keep the same alias, CBC mode and no-padding settings. With no padding, input must be a
 * whole number of 16-byte AES blocks. The key requires user authentication before the keystore
 * allows its use.
 */
package app.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

fun createCipher(keyStore: KeyStore): Cipher {
    keyStore.load(null)
    val secretKey = keyStore.getKey("BIOMETRIC_KEY_NAME", null)
    val cipher = Cipher.getInstance(
        KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/"
                + KeyProperties.ENCRYPTION_PADDING_NONE
    )
    cipher.init(Cipher.ENCRYPT_MODE, secretKey)

    return cipher
}

/**
 * Any failure in loading, spec building or generation goes to onError instead of propagating.
 */
fun createKey(keyStore: KeyStore, onError: (Throwable) -> Unit) {
    runCatching {
        keyStore.load(null)

        val builder = KeyGenParameterSpec.Builder(
            "BIOMETRIC_KEY_NAME",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

        keyGenerator.run {
            init(builder.build())
            generateKey()
        }
    }.onFailure(onError)
}
