/*
 * Declares an IOException holding a needKYCLevel, an optional Message and a non-null message that
 * overrides the inherited one.
 */
package com.landedor.entity.throwables

import com.landedor.entity.Message
import java.io.IOException

data class VerificationThrowable(
    val needKYCLevel: Int,
    val mess: Message?,
    override val message: String
) : IOException()
