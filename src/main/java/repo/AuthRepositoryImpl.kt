/*
 * Implements AuthService by sending JSON bodies built with CommonUtils.toJsonBody to the
 * ApiService and keeping the resulting auth data in SessionStore. Sign-up and sign-in store that
 * data with the given email added, and a failed sign-in stores it only when the failure is a
 * TwoStepAuthorizationThrowable, then rethrows. Logout ends the Intercom session, the server
 * session, the database and the user preferences, in that order.
 */
package repo

import androidx.core.content.edit
import api.remote.ApiService
import app.api.AuthService
import app.storage.SessionStore
import app.ui.CommonUtils
import com.landedor.data.remote.response.SimpleResponse
import com.landedor.entity.Term
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.user.AuthData
import database.DatabaseHolder
import io.intercom.android.sdk.Intercom

class AuthRepositoryImpl(private val api: ApiService, private val storage: SessionStore, private val session: DatabaseHolder) : AuthService {
    override suspend fun getTerms(): List<Term> {
        return api.getTerms(CommonUtils.toJsonBody(arrayOf("information" to "getListTerms"), true)).data
    }

    override suspend fun signUp(name: String, email: String, password: String): AuthData {
        // The response supplies only a token, so the email goes into the stored copy but not into
        // the returned AuthData.
        val data = api.register(CommonUtils.toJsonBody(arrayOf("name" to name, "email" to email, "password" to password, "lang" to storage.getAppLanguage()), true)).data.let { AuthData(it.token) }
        storage.setAuthData(data.copy(email = email))
        return data
    }

    override suspend fun signIn(email: String, password: String): AuthData {
        return runCatching {
            api.login(CommonUtils.toJsonBody(arrayOf("email" to email, "password" to password, "lang" to storage.getAppLanguage()), true)).data
        }.fold(
            onSuccess = {
                storage.setAuthData(it?.copy(email = email))
                it
            },
            onFailure = {
                // A pending second auth step still carries auth data that has to be kept
                if (it is TwoStepAuthorizationThrowable) {
                    storage.setAuthData(it.authData?.copy(email = email))
                }
                throw it
            }
        )
    }

    override suspend fun logout2() {
        Intercom.client().logout()
        // A failing server logout is swallowed, so the local cleanup below still runs.
        runCatching { api.logout() }.getOrNull()
        session.database.close()
        storage.userDataPrefs.edit { clear() }
    }

    override suspend fun requestPasswordReset(email: String): SimpleResponse {
        return api.resetPassword(CommonUtils.toJsonBody(arrayOf("email" to email), true))
    }
}
