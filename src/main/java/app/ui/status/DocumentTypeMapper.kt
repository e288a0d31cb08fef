/*
 * Acts as a function that maps a Document to its type's raw value.
 */
package app.ui.status

import com.ixrevan.sns.core.data.model.Document

object DocumentTypeMapper : (Document) -> Any {

    override fun invoke(item: Document): Any {
        return item.type.value
    }
}
