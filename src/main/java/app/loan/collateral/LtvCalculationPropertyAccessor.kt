/*
 * Exposes State::ltvCalculation as a property object so the binder can watch the calculation.
 */
package app.loan.collateral

import com.landedor.entity.services.loans.LtvCalculation
import kotlin.reflect.KProperty1

object LtvCalculationPropertyAccessor : KProperty1<AddCollateralAmountContract.State, LtvCalculation?> by AddCollateralAmountContract.State::ltvCalculation
