/*
 * Reads and updates answers kept in a questionnaire's sections map. In that map each section holds
 * an "items" map keyed by item code, and each item holds a "value" string and a "values" string
 * list. Every lookup goes through walk, so absent data gives null instead of throwing.
 * setItemValue copies the section, items and item maps it touches into fresh maps, fills them and
 * puts the section back.
 */
package app.form

fun getNestedMap(questionnaire: Questionnaire, path: String?): MutableMap<String, Any?>? {
    // The elvis return yields null for a null path before walk runs; a non-null path is split on
    // dots, so "a.b" reaches the map under key b of section a.
    return walk(questionnaire.sections, path ?: return null)
}

fun getItemValue(
    questionnaire: Questionnaire,
    sectionType: String?,
    itemCode: String?
): String? {
    // Goes from the section to its "items" map and then to the item map; any null argument or
    // missing step returns null, as does a "value" that is not a String.
    return walk(
        walk(getNestedMap(questionnaire, sectionType ?: return null), "items")
            ?: return null, itemCode ?: return null
    )
        ?.get("value") as? String
}

@Suppress("UNCHECKED_CAST")
fun getItemValues(
    questionnaire: Questionnaire,
    sectionType: String?,
    itemCode: String?
): List<String>? {
    // The List<String> cast checks only the outer type, since generic element types are erased at
    // runtime.
    return walk(
        walk(getNestedMap(questionnaire, sectionType ?: return null), "items")
            ?: return null, itemCode ?: return null
    )
        ?.get("values") as? List<String>
}

@Suppress("UNCHECKED_CAST")
fun setItemValue(
    questionnaire: Questionnaire,
    sectionType: String?,
    itemCode: String?,
    value: Any?
): Questionnaire {
    if (sectionType == null) return questionnaire
    // LinkedHashMap(it) makes a shallow copy, so maps nested below this level stay shared with the
    // original.
    val section: MutableMap<String, Any?> = getNestedMap(questionnaire, sectionType)
        ?.let { LinkedHashMap(it) }
        ?: HashMap()
    if (itemCode != null) {
        val items: MutableMap<String, Any?> = walk(section, "items")
            ?.let { LinkedHashMap(it) }
            ?: HashMap()
        val item: MutableMap<String, Any?> = walk(items, itemCode)
            ?.let { LinkedHashMap(it) }
            ?: HashMap()
        val currentSingleValue = item["value"] as? String
        val currentListValue = item["values"] as? List<String>
        // A null or String argument replaces "value", and any other type keeps the current one;
        // value "a" over value "b" and values ["x"] gives "a" and ["x"].
        item["value"] = if ((value == null || value is String)
            && currentSingleValue != value
        ) {
            value as String?
        } else {
            currentSingleValue
        }
        // Uses the same rule for lists, so a null argument clears both fields, while an Int leaves
        // both as they were.
        item["values"] = if ((value == null || value is List<*>)
            && currentListValue != value
        ) {
            value as List<String>?
        } else {
            currentListValue
        }
        items[itemCode] = item
        section["items"] = items
    } else {
        // With no item code, the section's items are replaced by an empty map, discarding every
        // stored item.
        section["items"] = LinkedHashMap<String, Any?>()
    }
    if (questionnaire.sections == null) {
        questionnaire.sections = LinkedHashMap()
    }
    // The sections map is changed in place, and the same questionnaire instance is returned.
    questionnaire.sections?.put(sectionType, section)
    return questionnaire
}

// Follows a dot-separated key path through nested maps; null if any step is not a map.
@Suppress("UNCHECKED_CAST")
private fun walk(start: MutableMap<String, Any?>?, path: String): MutableMap<String, Any?>? {
    var current = start ?: return null
    val keys = path.split('.')
    // Walks every key except the last; a path with no dots skips the loop and reads the key from
    // start directly.
    for (i in 0..<keys.size - 1) {
        val next = current[keys[i]]
        if (next !is MutableMap<*, *>) return null
        current = next as MutableMap<String, Any?>
    }
    return current[keys.last()] as? MutableMap<String, Any?>
}
