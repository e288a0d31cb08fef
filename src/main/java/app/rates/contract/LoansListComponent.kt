package app.rates.contract

import app.mapping.LoanMapper
import com.landedor.entity.services.loans.LoanStatusPresentation
import loans.list.page.LoansListAddButtonReducer
import loans.list.page.LoansListPageFeature
import loans.list.page.LoansListPageFragment

/**
 * Builds a loans list page from the loans flow's RatesComponent: the page's feature follows the
 * loans of its status, its presenter is the flow's loan navigation.
 */
internal class LoansListComponent(
    private val dependencies: RatesComponent,
    private val statusPresentation: LoanStatusPresentation,
) : LoansListPageComponent {

    private val feature by lazy {
        LoansListPageFeature(
            loansApi = dependencies.getClock(),
            statusPresentation = statusPresentation,
            mapper = LoanMapper(dependencies.getRouter()),
            buttonReducer = LoansListAddButtonReducer(dependencies.getRouter()),
        )
    }

    override fun inject(fragment: LoansListPageFragment) {
        fragment.presenter = dependencies.getAnalytics()
        fragment.feature = feature
    }
}
