package feature.model

interface FeatureResolver {

    /**
     * Whether the feature behind the flag is on.
     */
    fun resolve(type: FeatureFlag): Boolean
}
