/*
 * Turns a tapped format item into a SelectFormat action on the fragment's store, for the formats
 * list.
 */
package account.statement

import export.ExportFormat

class FormatSelectHandler(
    private val fragment: AccountStatementFragment
) : (ExportFormat) -> Unit {
    override fun invoke(format: ExportFormat) {
        fragment.store.accept(AccountStatementFeature.Action.SelectFormat(format))
    }

}
