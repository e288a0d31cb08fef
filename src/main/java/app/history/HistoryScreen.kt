/*
 * Component2 that also exposes HistoryDependencies and binds a HistoryTabFragment.
 */
package app.history

import app.history2.HistoryTabFragment
import di.Component2

interface HistoryScreen: Component2, HistoryDependencies {
  fun bindView(historyTabFragment: HistoryTabFragment)
}
