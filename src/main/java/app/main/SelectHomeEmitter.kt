/*
 * Selects MainFragment's home tab on each refresh-home event, whatever the value.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector
import landedor.com.R

internal class SelectHomeEmitter(private val paginator: MainFragment) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        paginator.viewBinding.bnvMain.selectedItemId = R.id.menu_home
    }
}
