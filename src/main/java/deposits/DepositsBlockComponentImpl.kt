package deposits

import app.mapping.DepositMapper

/**
 * The deposits block's scope: one feature per scope, built on first attach from the block's
 * dependencies, and the wallet actions read from them on every attach.
 */
class DepositsBlockComponentImpl(private val dependencies: DepositsBlockDependencies) : DepositsBlockFeatureApi {

    private val feature by lazy {
        DepositsBlockFeature(
            resolver = dependencies.resources(),
            depositService = dependencies.getDepositsRepository(),
            systemChanges = dependencies.flowProvider(),
            mapper = DepositMapper(dependencies.dispatcher()),
            resources = dependencies.dispatcher(),
        )
    }

    override fun attach(fragment: DepositBlockFragment) {
        fragment.presenter = feature
        fragment.componentHolder = dependencies.navigator()
    }
}
