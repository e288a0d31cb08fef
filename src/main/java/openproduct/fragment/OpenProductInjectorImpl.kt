package openproduct.fragment

/**
 * The open-product screen's scope over its flow's OpenProductComponent: the feature is built once
 * per scope from the session and the feature flags; the presenter is the flow's.
 */
class OpenProductInjectorImpl(private val component: OpenProductComponent) : OpenProductInjector {

    private val feature by lazy { OpenProductFeature(component.cardInfo, component.featureToggles) }

    override fun inject(fragment: OpenProductFragment) {
        fragment.openProductFeature = feature
        fragment.presenter = component.presenter
    }
}
