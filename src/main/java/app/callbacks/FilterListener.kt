/*
 * Two-method callback, one to reset and one to apply a FromBefore value; it is not a fun
 * interface, so callers must supply an object.
 */
package app.callbacks

import com.landedor.entity.filters.FromBefore

interface FilterListener {

    fun onReset()
    fun onFilter(fromBefore: FromBefore)
}
