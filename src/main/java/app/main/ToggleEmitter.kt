/*
 * Shows the pending dialog through tabNavigator when the value is true, and ignores false.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector

internal class ToggleEmitter(private val paginator: MainFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            paginator.tabNavigator.showPendingDialog(paginator.childFragmentManager)
        }
    }
}
