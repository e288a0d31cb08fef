/*
 * Transform for paged history lists. It keeps only HistoryPresentation items and has
 * SectionBuilder group them by the date HistoryDateParser reads from each.
 */
package app.accountdetail

import app.storage.ResourceProvider
import app.ui.SectionBuilder
import com.landedor.entity.transactions.HistoryPresentation

internal class HistoryFilter(private val transactionStore: ResourceProvider) :
    (List<Any>) -> List<Any> {
    override fun invoke(items: List<Any>): List<Any> {
        val sectionInputs = items.filterIsInstance<HistoryPresentation>()
        return SectionBuilder.groupByDate(
            sectionInputs, transactionStore
        ) { HistoryDateParser(it as HistoryPresentation) }
    }
}
