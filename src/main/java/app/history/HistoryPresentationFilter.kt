package app.history

import app.storage.ResourceProvider
import app.ui.groupByDate
import com.landedor.entity.transactions.HistoryPresentation

// Оставляет только операции и группирует их по дате
class HistoryPresentationFilter(
  private val dispatcher: ResourceProvider,
) : (List<Any?>) -> List<DateSection<HistoryPresentation>> {

  /**
   * Nulls and items that are not HistoryPresentation are dropped; DateParser does the grouping, so
   * malformed dates throw.
   */
  override fun invoke(
    pageData: List<Any?>,
  ): List<DateSection<HistoryPresentation>> =
    pageData
      .filterIsInstance(HistoryPresentation::class.java)
      .groupByDate(dispatcher, DateParser.parser)
}
