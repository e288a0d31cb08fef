/*
 * Reports whether a value is a Stateful of any type; null gives false.
 */
package app.terms.ui

import com.landedor.entity.Stateful

internal object StatefulFilter : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return value is Stateful<*>
    }
}
