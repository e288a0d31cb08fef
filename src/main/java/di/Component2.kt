package di

/**
 * Marker for a scoped component kept in ServiceRegistry; each subtype declares its own inject().
 */
interface Component2
