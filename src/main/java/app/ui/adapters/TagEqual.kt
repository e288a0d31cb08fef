/*
 * Compares two tag lists with equals and returns the Boolean as Any?.
 */
package app.ui.adapters

class TagEqual : (Any?, Any?) -> Any? {
    override operator fun invoke(
        tagList: Any?,
        newTagList: Any?
    ): Any? =     tagList == newTagList
}
