/*
 * Matches any Loadable regardless of its type argument; null gives false.
 */
package app.ui.adapters

import com.landedor.entity.Loadable

val LoadableCheck = { i: Any? -> i is Loadable<*> }
