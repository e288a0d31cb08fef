/*
 * Parent in, LayoutInflater out, resolved from the parent's context on each call.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

val ParentLayoutInflaterE = { p: ViewGroup -> LayoutInflater.from(p.context) }
