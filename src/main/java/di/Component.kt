package di

/**
 * Marker for a set of dependencies kept in ServiceProvider.services, keyed by its interface.
 */
interface Component
