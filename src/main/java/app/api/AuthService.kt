/*
 * Declares the suspending auth calls for terms, sign-up, sign-in, logout and password reset;
 * sign-up and sign-in both yield AuthData.
 */
package app.api

import com.landedor.entity.Term
import com.landedor.entity.user.AuthData

interface AuthService {
    suspend fun getTerms(): List<Term>

    suspend fun logout2()

    suspend fun signUp(
        login: String,
        password: String,
        captcha: String
    ): AuthData


    suspend fun signIn(login: String, password: String): AuthData

    suspend fun requestPasswordReset(email: String): Any
}
