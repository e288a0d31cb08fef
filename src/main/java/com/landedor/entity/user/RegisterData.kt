/*
 * Wraps the single token string that registration data carries.
 */
package com.landedor.entity.user

data class RegisterData(val token: String)
