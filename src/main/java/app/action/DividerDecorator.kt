/*
 * Adds one divider decoration to a list's adapter config, built from the owner fragment's context
 * and the card color; the fragment passes it to the payments list setup.
 */
package app.action

import app.ui.SectionBuilder
import ui.binding.AdapterConfig
import recycler.addItemDecoration
import landedor.com.R

internal class DividerDecorator(private val owner: LoanPaymentScheduleFragment) : (AdapterConfig) -> Unit {
    override fun invoke(config: AdapterConfig) {
        val divider = SectionBuilder.createDivider(
            owner.requireContext(),
            24,
            0,
            R.color.card,
        )
        config.addItemDecoration(divider)
    }
}
