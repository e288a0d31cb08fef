package operationtype

import com.landedor.entity.filters.OperationType

/**
 * The operation-type sheet's referral row (the shared ClickActionListener's kind 22, run in the
 * sheet's lifecycle scope): toggles the referral filter, as the sheet's own rows do.
 */
class ReferralSelectedAction(private val fragment: OperationTypeBottomFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.toggleOperationType(OperationType.REFERRAL)
    }
}
