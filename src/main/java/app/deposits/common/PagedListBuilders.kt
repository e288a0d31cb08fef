/*
 * Runs the block on a fresh builder and passes its settings to Paginator; an unset loader throws
 * here.
 */
package app.deposits.common

import app.base.Paginator

fun <T : Any> buildPagedList(block: PagedListBuilder<T>.() -> Unit): Paginator<T> {
    val paginator = PagedListBuilder<T>()
    paginator.block()

    return Paginator(
        paginator.loader,
        paginator.transform,
        paginator.itemTypes,
        paginator.loadMore,
        paginator.prefetchDistance
    )
}
