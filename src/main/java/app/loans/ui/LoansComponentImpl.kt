package app.loans.ui

/**
 * Builds the loans screen from the loans flow's LoansDependencies: the feature over the loan API
 * and error handler (one per component), the flow's loan navigation as the loader.
 */
class LoansComponentImpl(
    private val dependencies: LoansDependencies,
) : LoansComponent {

    private val feature by lazy {
        LoansFeature(dependencies.analytics(), dependencies.clock())
    }

    override fun renderState(fragment: LoansFragment) {
        fragment.viewModel = feature
        fragment.loader = dependencies.searchApi()
    }
}
