/*
 * Holds an access token; email defaults to empty when not supplied.
 */
package com.landedor.entity.user

data class AuthData(
    val access_token: String,
    val email: String = ""
)
