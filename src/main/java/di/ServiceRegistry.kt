package di

import java.util.LinkedHashMap

object ServiceRegistry {
    val cache: LinkedHashMap<String, Component2> = LinkedHashMap()

    /**
     * The factory runs only on a miss. The first instance per name stays until remove(name).
     */
    fun getOrCreate(name: String, factory: () -> Component2): Component2 {
        val existing = cache[name]
        if (existing != null) return existing

        val created = factory()
        cache[name] = created
        return created
    }

    fun remove(name: String) {
        cache.remove(name)
    }
}
