package feature.model

interface FeatureResolver {

    /**
     * Returns an untyped, possibly null value whose meaning depends on the flag.
     */
    fun resolve(type: FeatureFlag): Any?
}
