/*
 * History Component2 that injects into a HistoryFragment and also acts as a provider of details
 * and description child components.
 */
package app.history

import app.history2.HistoryFragment
import app.telberel.components.DescriptionComponentProvider
import app.telberel.components.DetailsComponentProvider
import di.Component2

interface HistoryComponent : Component2, DetailsComponentProvider, DescriptionComponentProvider {
  fun attachView(view: HistoryFragment)
}
