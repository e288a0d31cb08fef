/*
 * Reads the LoanCalculationDataPresentation stored under arg_loan_calculation_data in a fragment's
 * arguments. A value of another type throws ClassCastException naming the key.
 */
package loan.confirm

import androidx.fragment.app.Fragment
import com.landedor.entity.services.loans.LoanCalculationDataPresentation

internal class LoanCalculationDataGetter : (Fragment) -> LoanCalculationDataPresentation {
    override fun invoke(fragment: Fragment): LoanCalculationDataPresentation {
        val value = fragment.arguments?.get("arg_loan_calculation_data")
        if (value != null && value !is LoanCalculationDataPresentation) {
            throw ClassCastException("Property arg_loan_calculation_data has different class type")
        }
        // Null arguments or a missing key reach this cast as null, which also throws.
        return value as LoanCalculationDataPresentation
    }
}
