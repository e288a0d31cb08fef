package di

/**
 * Интерфейс для компонентов, которые могут предоставлять службы
 */
interface ServiceProvider {
    /**
     * Словарь служб, предоставляемых этим компонентом
     */
    val services: Map<Class<out Component>, Component>
}
