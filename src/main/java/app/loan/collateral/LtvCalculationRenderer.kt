/*
 * Shows the LTV change block and moves the indicator to the new LTV while a calculation exists;
 * otherwise it hides the block and returns the pointer to the group's actual LTV.
 */
package app.loan.collateral

import androidx.core.view.isVisible
import com.landedor.entity.services.loans.LtvCalculation


class LtvCalculationRenderer(private val fragment: AddCollateralAmountFragment) : Function1<LtvCalculation?, Unit> {
    override fun invoke(calc: LtvCalculation?) {
        val binding = fragment.binding
        binding.llLtvChanging.isVisible = calc != null
        if (calc != null) {
            binding.tvLtvChanging.text = calc.prettyDiff
            val indicator = binding.ltvIndicator
            val newLtv = calc.newLtv
            // Any running pointer animation is cancelled first, so the new animation does not
            // overlap a previous one. newLtv is read before posting, so the posted call uses the
            // value from this calculation.
            indicator.animator?.cancel()
            indicator.post { indicator.animatePointer(true, newLtv) }
        } else {
            // Uses the same false flag and actual LTV as the first placement in onViewCreated, but
            // it is not posted and not cancelled first.
            binding.ltvIndicator.animatePointer(false, fragment.ltvGroup.actual)
        }
    }
}
