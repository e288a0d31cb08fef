package di

/**
 * Returns null both for an absent key and for a key mapped to null.
 */
fun Map<*, *>.getOrNull(key: Any?): Any? {
    return if (containsKey(key)) this[key] else null
}

/**
 * Means `map[X::class.java] as? X`, like recycler.getOrNull.
 */
fun <T> findComponentDependencies(map: Map<*, *>, key: Class<T>): T? = recycler.getOrNull(map, key)
