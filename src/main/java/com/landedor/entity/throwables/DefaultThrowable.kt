/*
 * Declares an IOException data class holding an optional error message, an optional code and an
 * optional needKYCLevel.
 */
package com.landedor.entity.throwables

import java.io.IOException

data class DefaultThrowable(
    val errorMessage: String?,
    val code: Int?,
    val needKYCLevel: Int?
) : IOException()
