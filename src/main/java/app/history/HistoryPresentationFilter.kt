/*
 * Paginator transform that passes page data to SectionBuilder.groupByDate with the
 * ResourceProvider and a key function built on DateParser.
 */
package app.history

import app.storage.ResourceProvider
import app.ui.SectionBuilder
import com.landedor.entity.transactions.HistoryPresentation

// Оставляет только операции и группирует их по дате
class HistoryPresentationFilter(
  private val dispatcher: ResourceProvider,
) : (List<Any?>) -> List<Any> {

  /**
   * Nulls and other types are removed before grouping, so the cast in the key lambda always
   * succeeds.
   */
  override fun invoke(
    pageData: List<Any?>,
  ): List<Any> =
    SectionBuilder.groupByDate(
      pageData.filterIsInstance(HistoryPresentation::class.java),
      dispatcher,
    ) { DateParser.parser(it as HistoryPresentation) }
}
