/*
 * Keeps session and app settings in two encrypted SharedPreferences files, moving entries from
 * older plain files into them on construction. Objects such as the user and auth data are stored
 * as Gson JSON strings and read back through runCatching, so a missing or unreadable value comes
 * back as null. The current user is mirrored in a StateFlow that setUser updates, and a separate
 * flow says whether a review dialog should show, computed from a success-action counter. Writes
 * use apply-style edits and return before reaching disk.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.ui.DateTimeHelper
import app.ui.PrefsCopier
import app.ui.PrefsDeleter
import com.google.gson.GsonBuilder
import com.landedor.entity.card.CardOrderStatus
import com.landedor.entity.exchange.ExchangeCurrencyPair
import com.landedor.entity.user.AuthData
import com.landedor.entity.user.User
import java.security.SecureRandom
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStore(private val context: Context) {

    private val gson = GsonBuilder().create()

    /**
     * Lazy, so the encrypted file is opened on first use; the init block below is that first use.
     */
    val appDataPrefs: SharedPreferences by lazy { openPrefsSafely("app_data_encrypted") }
    val userDataPrefs: SharedPreferences by lazy { openPrefsSafely("user_data_encrypted") }

    init {
        val legacyApp = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        val userLegacy = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)

        // Move data from the old plain prefs into the encrypted ones
        if (legacyApp.all.isNotEmpty()) {
            // Clearing the plain file after copying makes the migration run once; later
            // constructions see an empty file and skip it.
            PrefsCopier.copyPrefs(legacyApp, appDataPrefs)
            legacyApp.edit { clear() }
        }

        if (userLegacy.all.isNotEmpty()) {
            PrefsCopier.copyPrefs(userLegacy, userDataPrefs)
            userLegacy.edit { clear() }
        }
    }

    /**
     * Declared after init, so it is initialised after the migration and getUser reads the migrated
     * user.
     */
    private val _userState = MutableStateFlow<User?>(getUser())
    val userFlow: StateFlow<User?> get() = _userState.asStateFlow()
    private val _reviewDialogState = MutableStateFlow(false)

    /**
     * If opening fails, the file is deleted with PrefsDeleter and opened once more; an exception
     * from the second attempt propagates to the caller.
     */
    private fun openPrefsSafely(name: String): SharedPreferences {
        return runCatching {
            createEncryptedPrefs(name)
        }.getOrElse {
            PrefsDeleter.deleteSharedPrefs(context, name)
            createEncryptedPrefs(name)
        }
    }

    fun getReviewDialogState(): MutableStateFlow<Boolean> {
        return _reviewDialogState
    }

    fun updateReviewDialogState(
        lastReviewTime: Long,
        successActionsCount: Int
    ) {
        val isAppRated = appDataPrefs.getBoolean("is_app_rated", false)
        // Only even counts qualify: a count of 4 can show the dialog, 3 cannot, whatever the other
        // checks say.
        val isEnoughActions = successActionsCount % 2 == 0
        val isAllowedFromLastTime = DateTimeHelper.isOlderThanWeek(lastReviewTime)
        val shouldShow = !isAppRated &&
            isEnoughActions &&
            isAllowedFromLastTime

        _reviewDialogState.value = shouldShow
    }

    fun setBiometricsKey(key: String?) {
        // commit = false applies the edit asynchronously; a null key removes the entry.
        userDataPrefs.edit(commit = false) {
            putString("app_biometrics_key", key)
        }
    }

    fun setPasscodeFailureAttempts(value: Int) {
        userDataPrefs.edit(commit = false) {
            putInt("passcode_failure_attempts", value)
        }
    }

    fun getPasscodeFailureAttempts(): Int {
        return userDataPrefs.getInt("passcode_failure_attempts", 0)
    }

    fun getBiometricsKey(): String? {
        return userDataPrefs.getString("app_biometrics_key", null)
    }

    fun setBiometricsIv(key: String?) {
        userDataPrefs.edit(commit = false) {
            putString("app_biometrics_iv", key)
        }
    }

    fun setAppBoolean(key: String, value: Boolean) {
        appDataPrefs.edit(commit = false) {
            putBoolean(key, value)
        }
    }

    fun recordSuccessAction() {
        // The incremented count is used for the review check before it is saved; a stored 1
        // becomes 2, which passes the even test.
        val successActions = appDataPrefs.getInt("success_action_time", 0) + 1
        val lastReviewTime = appDataPrefs.getLong("last_review_dialog_showing", 0L)
        updateReviewDialogState(lastReviewTime, successActions)
        appDataPrefs.edit(commit = false) { putInt("success_action_time", successActions) }
    }

    fun getIntercomUserId(): String? {
        return userDataPrefs.getString("intercom_user_id", null)
    }

    fun getGeneralCurrency(): String? {
        return runCatching { userDataPrefs.getString("general_currency", null) }
            .getOrNull()
    }

    fun getAuthData(): AuthData? {
        return runCatching {
            gson.fromJson(
                userDataPrefs.getString("auth_data", null),
                AuthData::class.java
            )
        }.getOrNull()
    }

    fun setAuthData(data: AuthData?) {
        userDataPrefs.edit(commit = false) {
            // A null argument removes the key, so getAuthData then returns null.
            data?.let { putString("auth_data", gson.toJson(it)) } ?: remove("auth_data")
        }
    }

    fun getSavedWithdrawPair(): ExchangeCurrencyPair? {
        return runCatching {
            gson.fromJson(
                userDataPrefs.getString("saved_withdraw_pair", null),
                ExchangeCurrencyPair::class.java
            )
        }.getOrNull()
    }

    fun getCardOrderStatus(): CardOrderStatus? {
        return runCatching {
            // The empty default makes valueOf throw when nothing is stored, and runCatching turns
            // that into null, as it does for any unknown name.
            userDataPrefs.getString("card_order_available", "")
                ?.let { CardOrderStatus.valueOf(it) }
        }.getOrNull()
    }

    fun getEncryptedPasscode(): String? {
        return userDataPrefs.getString("app_passcode_encrypted", null)
    }

    fun getUser(): User? {
        return runCatching {
            gson.fromJson(userDataPrefs.getString("user", null), User::class.java)
        }.getOrNull()
    }

    fun setUser(user: User?) {
        // Stamps the copy with the current time; the flow is updated before the asynchronous
        // write, so collectors see the change first.
        val tmp = user?.copy(updatedAtMillis = System.currentTimeMillis())
        _userState.value = tmp
        userDataPrefs.edit(commit = false) {
            tmp?.let { putString("user", gson.toJson(it)) } ?: remove("user")
        }
    }

    fun getAppLanguage(): String {
        val prefsLanguage = appDataPrefs.getString("app_lang", null)
        // The first call stores the device language, so later device locale changes do not alter
        // the returned value.
        if (prefsLanguage == null) {
            val deviceLanguage = Locale.getDefault().language
            appDataPrefs.edit(commit = false) {
                putString("app_lang", deviceLanguage)
            }
            return deviceLanguage
        }
        return prefsLanguage
    }

    fun getPasscodeSalt(): String {
        val salt = userDataPrefs.getString("app_passcode_salt", null)
        // A missing or empty salt is replaced by 32 bytes from SecureRandom, Base64 encoded and
        // stored, so later calls return the same value.
        if (salt.isNullOrEmpty()) {
            val bytes = ByteArray(32).apply {
                SecureRandom().nextBytes(this)
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT).also {
                userDataPrefs.edit(commit = false) {
                    putString("app_passcode_salt", it)
                }
            }
        }
        return salt
    }

    private fun createEncryptedPrefs(name: String): SharedPreferences {
        // Preference names are encrypted deterministically with AES256_SIV so lookups by key still
        // work, and values with AES256_GCM.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
