/*
 * Registers an in-memory "AndroidKeyStore" security provider whose KeyStore and AES KeyGenerator
 * share one map of alias to secret key. AesGenerator writes each new key into that map under its
 * spec's alias, and Store reads, lists and deletes entries from it. Nothing is written out, so
 * keys last only as long as the process. install must run before code asks for either service by
 * that provider name.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The host's part of the Android keystore, which Robolectric lacks: an "AndroidKeyStore" provider
 * that keeps AES keys in memory, so EncryptedSharedPreferences and the biometric key work.
 */
object FakeAndroidKeyStore {
    /**
     * A synchronized map, because the generator and the store reach it through separate objects;
     * its insertion order is the order in which aliases are listed.
     */
    private val keys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

    fun install() {
        // Checking by name makes repeated calls add the provider only once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeystoreProvider())
    }

    private class KeystoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory Android keystore for tests") {
        init {
            // The security framework creates these classes from the names registered here.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No date is kept, so each call returns the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored; any other key throws ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * A snapshot, so keys added or removed later don't change an enumeration already handed
         * out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading and storing do nothing, so load(null) succeeds and no state is read back in.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            this.random = random ?: SecureRandom()
        }
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter type throws ClassCastException here.
            spec = params as KeyGenParameterSpec
            engineInit(random)
        }
        /**
         * The requested size is ignored; the size comes only from the spec.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            // Without an earlier init that passed a KeyGenParameterSpec, this throws
            // IllegalStateException.
            val spec = checkNotNull(spec) { "KeyGenParameterSpec required" }
            // Example: a spec with keySize 128 gives 16 random bytes; without a positive key size
            // the key is 256 bits (32 bytes).
            val size = if (spec.keySize > 0) spec.keySize else 256
            val key = SecretKeySpec(ByteArray(size / 8).also(random::nextBytes), "AES")
            // An existing key under the same alias is replaced.
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
