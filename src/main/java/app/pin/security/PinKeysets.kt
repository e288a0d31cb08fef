/*
 * Opens a Tink AES128-GCM AEAD keyset that is stored in shared preferences and wrapped by an
 * Android Keystore master key. It also checks whether a key derived from a PIN hash decrypts
 * stored data. If opening the keyset fails for any reason, load deletes the preference file and
 * builds a new keyset, so an unreadable keyset is replaced.
 */
package app.pin.security

import android.content.Context
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import app.ui.PrefsDeleter
import javax.crypto.SecretKey

object PinKeysets {

  /**
   * The second createKeyset call is not wrapped, so a failure after the preferences are deleted
   * reaches the caller.
   */
  fun load(context: Context): Aead = runCatching {
    createKeyset(context)
  }.getOrElse {
    PrefsDeleter.deleteSharedPrefs(context, "pin_secured_key_preference")
    createKeyset(context)
  }

  // Создает keyset Tink
  private fun createKeyset(context: Context): Aead =
    AndroidKeysetManager.Builder()
      .withSharedPref(context, "pin_secured_keyset", "pin_secured_key_preference")
      .withKeyTemplate(KeyTemplates.get("AES128_GCM"))
      .withMasterKeyUri("android-keystore://pin_secured_key")
      .build()
      .keysetHandle
      .getPrimitive(Aead::class.java)

  fun deriveKey(pinHash: String, salt: String): SecretKey =
    KeyDerivation.pbkdf2Key(salt.toCharArray(), Base64.decode(pinHash, Base64.DEFAULT))

  fun decryptsWith(pinHash: String, salt: String, keyset: Aead, encryptedData: String): Boolean {
    val key = KeyDerivation.pbkdf2Key(pinHash.toCharArray(), Base64.decode(salt, Base64.DEFAULT))
    val ciphertext = Base64.decode(encryptedData, Base64.DEFAULT)
    val decrypted = runCatching {
      // The derived key's raw bytes go in as associated data, not as the cipher key, so decryption
      // succeeds only if the same bytes were used when encrypting.
      keyset.decrypt(ciphertext, key.encoded)
    }.getOrNull()
    // An empty plaintext counts as a failed check, the same as an exception or bad Base64-free
    // decrypt.
    return decrypted != null && decrypted.isNotEmpty()
  }
}
