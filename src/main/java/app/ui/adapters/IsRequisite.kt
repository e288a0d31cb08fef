package app.ui.adapters

import com.landedor.entity.Requisite

/**
 * Claims only Requisite items; null and every other type give false.
 */
class IsRequisite : (Any?) -> Any? {
    override operator fun invoke(
        item: Any?
    ): Any? =     item is Requisite
}
