/*
 * Loads a list page by page through a suspend loader and publishes progress as a StateFlow of
 * PageState values; each failure is also emitted on a separate errors flow. Events from the
 * constructor's flows or from handleEvent each launch a coroutine on an IO scope that runs
 * loadMore, reloads page 1 while keeping the shown data, or resets to Initial and then calls
 * loadMore. loadMore reads the current state to choose between loading page 1, the page after the
 * last loaded one, or repeating the failed page. Progress states and FullData make a load request
 * do nothing.
 */
package app.base

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The loader receives the scope, a page number counted from 1 and pageSize, and pageSize is also
 * the threshold that decides whether more pages are expected.
 */
public class Paginator<T : Any>(
    private val loader: suspend (CoroutineScope, Int, Int) -> List<T>,
    private val transform: (List<T>) -> List<T>,
    events: Set<Flow<Paginator.PaginatorEvent>>,
    load: Boolean,
    private val pageSize: Int,
) {
    /**
     * A SupervisorJob keeps one failing child coroutine, such as an event collector, from
     * cancelling the others.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Starting at Initial makes the first loadMore fetch page 1.
     */
    private val _state = MutableStateFlow<PageState<T>>(PageState.Initial())
    /**
     * With no replay or buffer, an error emitted while nobody collects errors is dropped.
     */
    private val _errors = MutableSharedFlow<Throwable>()

    init {
        // The optional first load and the event collectors run concurrently, so an early
        // LoadRequested may see Initial or Loading.
        if (load) scope.launch { loadMore() }
        events.forEach { state ->
            scope.launch {
                state.collect { event -> handleEvent(event) }
            }
        }
    }

    public fun handleEvent(event: PaginatorEvent) {
        when (event) {
            is PaginatorEvent.LoadRequested -> scope.launch { loadMore() }
            is PaginatorEvent.RetryRequested -> scope.launch { paginatorRefresh() }
            // Unlike RetryRequested, this drops the shown data, because the state goes back to
            // Initial before page 1 loads.
            PaginatorEvent.RefreshRequested -> scope.launch { paginatorUpdate() }
            PaginatorEvent.NoOp -> {}
        }
    }

    public fun close() {
        // After cancel, coroutines launched by later events are cancelled at once.
        job.complete()
        scope.cancel()
    }

    public val state: StateFlow<PageState<T>>
        get() = _state.asStateFlow()

    public val errors: SharedFlow<Throwable>
        get() = _errors.asSharedFlow()

    private suspend fun loadPage(currentPage: Int): Result<List<T>> {
        return runCatching {
            loader.invoke(scope, currentPage, pageSize)
        }
    }

    private suspend fun emitError(throwable: Throwable) {
        _errors.emit(throwable)
    }

    // Picks the next state from how many items the loaded page holds compared to the page size.
    private fun publishState(
        pageData: List<T>,
        actionPageEmpty: PageState<T>,
        actionPageNotFull: PageState<T>,
        actionPageFull: PageState<T>
    ) {
        // With pageSize 20, a list of 0 items gives the empty state, 7 gives the not-full state,
        // and 20 or more gives the full state.
        _state.value = when {
            pageData.isEmpty() -> actionPageEmpty
            pageData.size < pageSize -> actionPageNotFull
            else -> actionPageFull
        }
    }

    private suspend fun loadMore() {
        when (val currentState = _state.value) {
            is PageState.Initial, is PageState.Empty -> loadInitialPage()
            is PageState.Data -> loadNextPage(currentState)
            is PageState.PageError -> retryPage(currentState)
            else -> {}
        }
    }

    private suspend fun loadInitialPage() {
        _state.value = PageState.Loading()
        val pageNumber = 1
        val result = loadPage(pageNumber)
        result.fold(
            { pageData ->
                val data = transform(pageData)
                // The transformed list is measured here, so a full page of 20 that transform cuts
                // to 15 is treated as the last page.
                publishState(
                    pageData = data,
                    actionPageEmpty = PageState.Empty(),
                    actionPageNotFull = PageState.FullData(data, pageNumber),
                    actionPageFull = PageState.Data(data, pageNumber)
                )
            },
            { throwable ->
                emitError(throwable)
                // Page 1 with empty data makes the next LoadRequested go through retryPage, which
                // shows Loading rather than NewPageProgress.
                _state.value = PageState.PageError(emptyList(), pageNumber, throwable)
            }
        )
    }

    private suspend fun loadNextPage(currentState: PageState.Data<T>) {
        // If the last loaded page is 3, page 4 is requested.
        val pageNumber = currentState.loadedPageNumber + 1
        _state.value =
            PageState.NewPageProgress(data = currentState.data, loadingPageNumber = pageNumber)
        val result = loadPage(pageNumber)
        result.fold(
            { pageData ->
                val data = transform(currentState.data + pageData)

                // Only the raw new page is measured, so transform cannot change whether more pages
                // are expected; an empty page keeps the old data untransformed as FullData.
                publishState(
                    pageData = pageData,
                    actionPageEmpty = PageState.FullData(currentState.data, pageNumber),
                    actionPageNotFull = PageState.FullData(data, pageNumber),
                    actionPageFull = PageState.Data(data, pageNumber)
                )
            },
            { throwable ->
                emitError(throwable)
                _state.value = PageState.PageError(
                    currentState.data,
                    pageNumber,
                    throwable
                )
            }
        )
    }

    private suspend fun retryPage(currentState: PageState.PageError<T>) {
        val pageNumber = currentState.errorPageNumber
        // With no earlier data, the retry looks like a first load; otherwise the old items stay
        // visible while the page reloads.
        _state.value = if (currentState.data.isEmpty()) {
            PageState.Loading()
        } else {
            PageState.NewPageProgress(data = currentState.data, loadingPageNumber = pageNumber)
        }
        val result = loadPage(pageNumber)
        result.fold(
            { pageData ->
                val data = transform(currentState.data + pageData)
                // Retrying page 1 after a failed first load can still end in Empty, but once items
                // exist an empty page ends the list.
                publishState(
                    pageData = pageData,
                    actionPageEmpty = if (currentState.data.isEmpty()) {
                        PageState.Empty()
                    } else PageState.FullData(data, pageNumber),
                    actionPageNotFull = PageState.FullData(data, pageNumber),
                    actionPageFull = PageState.Data(data, pageNumber)
                )
            },
            { throwable ->
                emitError(throwable)
                _state.value = PageState.PageError(currentState.data, pageNumber, throwable)
            }
        )
    }

    private suspend fun paginatorRefresh() {
        // The shown data stays in RefreshProgress during the reload and is kept in PageError,
        // recorded for page 1, if the reload fails.
        val currentData = _state.value.data
        _state.value = PageState.RefreshProgress(currentData)
        val pageNumber = 1
        val result = loadPage(pageNumber)
        result.fold(
            { pageData ->
                val data = transform(pageData)
                publishState(
                    pageData = data,
                    actionPageEmpty = PageState.Empty(),
                    actionPageNotFull = PageState.FullData(data, pageNumber),
                    actionPageFull = PageState.Data(data, pageNumber)
                )
            },
            { throwable ->
                emitError(throwable)
                _state.value = PageState.PageError(currentData, pageNumber, throwable)
            }
        )
    }

    private suspend fun paginatorUpdate() {
        // Because the state is Initial, loadMore always takes the loadInitialPage branch.
        _state.value = PageState.Initial()
        loadMore()
    }

    /**
     * Every state carries data, empty for Initial, Loading and Empty, so the UI can render the
     * list during loads and errors.
     */
    public sealed class PageState<T : Any> {
        public abstract val data: List<T>

        public class Initial<T : Any> : PageState<T>() {
            override val data: List<T> = emptyList()
        }

        public class Loading<T : Any> : PageState<T>() {
            override val data: List<T> = emptyList()
        }

        public class Empty<T : Any> : PageState<T>() {
            override val data: List<T> = emptyList()
        }

        public data class Data<T : Any>(
            override val data: List<T>,
            public val loadedPageNumber: Int,
        ) : PageState<T>()

        /**
         * FullData marks the end of the list; loadMore ignores it until a refresh or reset.
         */
        public data class FullData<T : Any>(
            override val data: List<T>,
            public val loadedPageNumber: Int,
        ) : PageState<T>()

        /**
         * This holds the items loaded so far while loadingPageNumber is fetched.
         */
        public data class NewPageProgress<T : Any>(
            override val data: List<T>,
            public val loadingPageNumber: Int,
        ) : PageState<T>()

        public data class RefreshProgress<T : Any>(
            override val data: List<T>,
        ) : PageState<T>()

        /**
         * errorPageNumber is the page loadMore will request again on the next LoadRequested.
         */
        public data class PageError<T : Any>(
            override val data: List<T>,
            public val errorPageNumber: Int,
            public val throwable: Throwable,
        ) : PageState<T>()
    }

    /**
     * RetryRequested reloads page 1, and LoadRequested is the event that repeats a failed page.
     */
    public sealed class PaginatorEvent {
        public object LoadRequested : PaginatorEvent()
        public object RetryRequested : PaginatorEvent()
        public object NoOp : PaginatorEvent()
        public object RefreshRequested : PaginatorEvent()
    }
}
