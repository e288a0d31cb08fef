/*
 * Sets up secondList's layout: a linear layout made horizontal by ScrollToTopAction, plus one
 * divider item built from the fragment's context.
 */
package app.filter

import app.ui.SectionBuilder
import recycler.LayoutManagers
import ui.binding.AdapterConfig

internal class AddDividerConfigurator(private val fragment: RepayLoanFragment) :
    Function1<AdapterConfig, Unit> {

    override fun invoke(cfg: AdapterConfig) {
        LayoutManagers.setLinearLayout(cfg, ScrollToTopAction)
        val v2 = SectionBuilder.createDivider(fragment.requireContext(), 8)
        cfg.items.add(v2)
    }

}
