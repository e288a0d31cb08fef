/*
 * Callbacks for a selected DepositDetailPresentation and for changed query text.
 */
package ui.filter

import app.deposit.model3.DepositDetailPresentation

interface FilterEventListener {
    fun onFilterSelected(companyId: DepositDetailPresentation)
    fun onQueryChanged(query: String)
}
