package recycler

/**
 * Lookups in a dependency map (ServiceProvider.services and its other names): each means
 * `map[X::class.java] as? X`, so an absent key and a value of another type both give null.
 * Callers use three styles: getOrNull(map, X::class.java), map.getOrNull(X::class.java) and
 * map.getOrNull<X>(); the other names take the same three.
 */
@JvmName("lookup")
fun <T> getOrNull(map: Map<*, *>, key: Class<T>): T? =
    (map as Map<Any?, Any?>)[key]?.takeIf { key.isInstance(it) }?.let { key.cast(it) }

fun <T> Map<*, *>.getOrNull(key: Class<T>): T? = getOrNull(this, key)

inline fun <reified T> Map<*, *>.getOrNull(): T? = getOrNull(this, T::class.java)

@JvmName("lookupDependencies")
fun <T> findDependencies(map: Map<*, *>, key: Class<T>): T? = getOrNull(map, key)

fun <T> Map<*, *>.findDependencies(key: Class<T>): T? = getOrNull(this, key)

inline fun <reified T> Map<*, *>.findDependencies(): T? = getOrNull(this, T::class.java)

@JvmName("lookupComponent")
fun <T> findComponent(map: Map<*, *>, key: Class<T>): T? = getOrNull(map, key)

fun <T> Map<*, *>.findComponent(key: Class<T>): T? = getOrNull(this, key)

inline fun <reified T> Map<*, *>.findComponent(): T? = getOrNull(this, T::class.java)

@JvmName("lookupService")
fun <T> findService(map: Map<*, *>, key: Class<T>): T? = getOrNull(map, key)

fun <T> Map<*, *>.findService(key: Class<T>): T? = getOrNull(this, key)

inline fun <reified T> Map<*, *>.findService(): T? = getOrNull(this, T::class.java)
