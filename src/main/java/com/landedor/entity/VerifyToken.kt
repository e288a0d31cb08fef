/*
 * Wraps a single token string, which may be null.
 */
package com.landedor.entity

data class VerifyToken(
    val token: String?
)
