package openproduct.di

import app.loan.collateral.AddCollateralAmountContract
import app.loan.collateral.AddCollateralAmountFragment

/**
 * The add-collateral screen's component over the loan detail flow's OpenProductDependencies: one
 * store per component for the loan (the flow's tab index), the collateral currency and its LTV,
 * and the flow's loan navigation.
 */
class AddCollateralAmountPresenter(
    private val dependencies: OpenProductDependencies,
    private val currency: String,
    private val ltv: Float,
) : FragmentInjector {

    private val contract by lazy {
        AddCollateralAmountContract(
            dependencies.getTabIndex(),
            ltv,
            currency,
            dependencies.getScreenModel(),
            dependencies.getRouter(),
            dependencies.getImprovementApi(),
        )
    }

    override fun inject(fragment: AddCollateralAmountFragment) {
        fragment.presenter = contract
        fragment.navigator = dependencies.getTheme()
    }
}
