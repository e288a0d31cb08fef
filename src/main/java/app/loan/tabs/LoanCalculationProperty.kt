package app.loan.tabs

import kotlin.reflect.KProperty1
import com.landedor.entity.services.loans.LoanCalculationDataPresentation

/**
 * Reference to State.loanCalculation.
 */
internal val LoanCalculationProperty: KProperty1<State, LoanCalculationDataPresentation?> = State::loanCalculation
