/*
 * Declares an IOException data class holding a required integer verification level.
 */
package com.landedor.entity.throwables

import java.io.IOException

data class NeedVerificationThrowable(val level: Int) : IOException()
