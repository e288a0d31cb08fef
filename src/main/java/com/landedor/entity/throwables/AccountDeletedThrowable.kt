/*
 * Declares a single shared IOException instance that has no message or cause.
 */
package com.landedor.entity.throwables

import java.io.IOException

object AccountDeletedThrowable : IOException()
