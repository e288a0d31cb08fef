package app.dialog

import android.content.Context
import app.storage.SessionStore

/**
 * Pairs an Android Context with the SessionStore that is used alongside it.
 */
class ErrorContext(val context: Context, val resources: SessionStore)
