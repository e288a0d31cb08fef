package app.ui

import android.view.View
import app.ui2.SoftInputToggle

/**
 * Gives simple class name plus hash code, e.g. "Foo_12345"; hash codes can repeat, so this is
 * not a unique id. Top-level twin of AppUtils.describe, under the name the screens import.
 */
fun Any.describe(): String = "${javaClass.simpleName}_${hashCode()}"

/**
 * Hides the soft keyboard once the view's pending messages have run. Top-level twin of
 * ViewUtils.postHideIme, under the name the screens import.
 */
fun View.postHideIme() = post(SoftInputToggle(this, 1))
