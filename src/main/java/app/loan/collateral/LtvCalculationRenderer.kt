package app.loan.collateral

import androidx.core.view.isVisible
import com.landedor.entity.services.loans.LtvCalculation
import com.landedor.loan_detail.LtvIndicator

class LtvCalculationRenderer(private val fragment: AddCollateralAmountFragment) : Function1<LtvCalculation?, Unit> {
    override fun invoke(calc: LtvCalculation?) {
        val binding = fragment.binding
        binding.llLtvChanging.isVisible = calc != null
        if (calc != null) {
            binding.tvLtvChanging.text = calc.prettyDiff
            val indicator = binding.ltvIndicator
            val newLtv = calc.newLtv
            // Cancels any running pointer animation so an earlier target cannot finish over the
            // new one.
            indicator.animator?.cancel()
            indicator.post { LtvIndicator.animatePointer(indicator, true, newLtv) }
        } else {
            // Without a calculation, the pointer is set straight back to the current LTV.
            LtvIndicator.setPointer(binding.ltvIndicator, fragment.ltvGroup.actual)
        }
    }
}
