/*
 * Treats two fields as the same when their titles are equal, whatever their other properties.
 */
package app.ui.adapters

import com.landedor.entity.SimpleField

internal object SimpleFieldTitleComparator : Function2<SimpleField, SimpleField, Boolean> {
    override operator fun invoke(
        first: SimpleField,
        second: SimpleField
    ) = first.title == second.title
}
