/*
 * Tells whether a value is a Stateful of any type argument; null yields false.
 */
package app.list.bind

import com.landedor.entity.Stateful

class IsStatefulPredicate : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    return value is Stateful<*>
  }
}
