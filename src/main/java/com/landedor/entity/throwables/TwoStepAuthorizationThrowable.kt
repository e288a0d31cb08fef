/*
 * Declares an IOException data class holding nullable AuthData, with equality based on that value.
 */
package com.landedor.entity.throwables

import com.landedor.entity.user.AuthData
import java.io.IOException

data class TwoStepAuthorizationThrowable(val authData: AuthData?) : IOException()
