package di

/**
 * Интерфейс для компонентов, которые могут предоставлять службы
 */
interface ServiceProvider {
    /**
     * Словарь служб, предоставляемых этим компонентом
     */
    val services: Map<Class<out Component>, Component>

    /**
     * Other names callers read the same map under.
     */
    val dependencies: Map<Class<out Component>, Component> get() = services
    val components: Map<Class<out Component>, Component> get() = services
    val providers: Map<Class<out Component>, Component> get() = services
}
