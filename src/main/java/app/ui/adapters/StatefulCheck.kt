/*
 * True for any Stateful wrapper whatever it holds; null yields false.
 */
package app.ui.adapters

import com.landedor.entity.Stateful

val StatefulCheck = { i: Any? -> i is Stateful<*> }
