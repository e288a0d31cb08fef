package app.ui.adapters

import com.landedor.entity.SimpleField

class SimpleFieldPredicate : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // True only for SimpleField instances; null gives false.
        return p1 is SimpleField
    }
}
