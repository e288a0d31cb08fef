/*
 * Turns a password char array and salt into a PBKDF2 secret key through one shared key factory.
 */
package app.pin.security

import android.os.Build
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

internal object KeyDerivation {

  /**
   * The algorithm is picked once, on first use: HMAC-SHA1 below Android O, HMAC-SHA256 from O
   * onward.
   */
  private val factory by lazy {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
    } else {
      SecretKeyFactory.getInstance("PBKDF2withHmacSHA256")
    }
  }

  fun pbkdf2Key(
    chars: CharArray,
    salt: ByteArray,
    iterationCount: Int = 10000,
    keyLength: Int = 256
  ): SecretKey {
    // The defaults give 10000 iterations and a 256-bit key.
    return factory.generateSecret(PBEKeySpec(chars, salt, iterationCount, keyLength))
  }
}
