/*
 * Mutable settings that buildPagedList's block fills in before a Paginator is built; loader has no
 * default and must be assigned.
 */
package app.deposits.common

import app.base.Paginator.PaginatorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PagedListBuilder<T> {

    lateinit var loader: suspend CoroutineScope.(page: Int, size: Int) -> List<T>

    var itemTypes = emptySet<Flow<PaginatorEvent>>()
        private set

    var loadMore = true
    var transform: (List<T>) -> List<T> = { it }
    var prefetchDistance = 25

    fun setItemTypes(vararg types: Flow<PaginatorEvent>) {
        itemTypes = types.toSet()
    }

}
