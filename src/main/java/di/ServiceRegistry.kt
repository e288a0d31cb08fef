/*
 * Keeps one Component2 per name in a process-wide map. The first request for a name builds it with
 * the factory, and later requests get the cached instance until remove drops it.
 */
package di

import java.util.LinkedHashMap

object ServiceRegistry {
    val cache: LinkedHashMap<String, Component2> = LinkedHashMap()

    fun getOrCreate(name: String, factory: (() -> Component2)?): Component2 {
        val existing = cache[name]
        if (existing != null) return existing

        // A null factory only fails when nothing is cached; checkNotNull then throws
        // IllegalStateException.
        val created = checkNotNull(factory) { "No component for $name and no factory to build it" }()
        cache[name] = created
        return created
    }

    fun get(name: String, factory: (() -> Component2)?): Component2 = getOrCreate(name, factory)

    fun getComponent(name: String, factory: (() -> Component2)?): Component2 = getOrCreate(name, factory)

    fun remove(name: String) {
        cache.remove(name)
    }
}
