package app.action

import app.ui.SectionBuilder
import ui.binding.AdapterConfig
import recycler.addItemDecoration
import landedor.com.R

internal class DividerDecorator(private val owner: LoanPaymentScheduleFragment) : (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        // requireContext throws unless the fragment is attached. The divider is 24 dp tall,
        // card-coloured, with no margins.
        val divider = SectionBuilder.createDivider(
            owner.requireContext(),
            heightDp = 24,
            leftMarginDp = 0,
            topMarginDp = 0,
            color = R.color.card,
        )
        config.addItemDecoration(divider)
    }
}
