package app.base

internal suspend fun Paginator<Any>.refresh() {
    // Only Initial, FullData, Data, PageError and Empty start a refresh. Any other state, such as
    // one already in RefreshProgress, falls to the else branch and the call does nothing.
    when (val pageState = state.value) {
        is Paginator.PageState.Initial -> {
            // Initial holds no data, so the progress state starts with an empty list.
            state.value = Paginator.PageState.RefreshProgress(emptyList())
            // Refresh always reloads from page 1 with the current pageSize, whatever page was
            // loaded before.
            runCatching { loader(scope, 1, pageSize) }
                .fold(
                    onSuccess = {
                        val list: List<Any> = transform(it)
                        publishState(
                            list,
                            Paginator.PageState.Empty(),
                            Paginator.PageState.FullData(list, 1),
                            Paginator.PageState.Data(list, 1)
                        )
                    },
                    onFailure = {
                        handleError(it)
                        state.value = Paginator.PageState.PageError(emptyList(), 1, it)
                    }
                )
        }

        is Paginator.PageState.FullData -> {
            // The current data stays in the progress state so it is still shown while page 1
            // reloads.
            state.value = Paginator.PageState.RefreshProgress(pageState.data)
            // On failure the old data is kept in PageError with page 1, so the list is not
            // cleared.
            runCatching { loader(scope, 1, pageSize) }
                .fold(
                    onSuccess = {
                        val list = transform(it)
                        publishState(
                            list,
                            Paginator.PageState.Empty(),
                            Paginator.PageState.FullData(list, 1),
                            Paginator.PageState.Data(list, 1)
                        )
                    },
                    onFailure = {
                        handleError(it)
                        state.value = Paginator.PageState.PageError(pageState.data, 1, it)
                    }
                )
        }

        is Paginator.PageState.Data -> {
            state.value = Paginator.PageState.RefreshProgress(pageState.data)
            runCatching { loader(scope, 1, pageSize) }
                .fold(
                    onSuccess = {
                        val list = transform(it)
                        publishState(
                            list,
                            Paginator.PageState.Empty(),
                            Paginator.PageState.FullData(list, 1),
                            Paginator.PageState.Data(list, 1)
                        )
                    },
                    onFailure = {
                        handleError(it)
                        state.value = Paginator.PageState.PageError(pageState.data, 1, it)
                    }
                )
        }

        is Paginator.PageState.PageError -> {
            state.value = Paginator.PageState.RefreshProgress(pageState.data)
            // On failure the error keeps its previous errorPageNumber instead of resetting it to
            // 1.
            runCatching { loader(scope, 1, pageSize) }
                .fold(
                    onSuccess = {
                        val list = transform(it)
                        publishState(
                            list,
                            Paginator.PageState.Empty(),
                            Paginator.PageState.FullData(list, pageState.errorPageNumber),
                            Paginator.PageState.Data(list, 1)
                        )
                    },
                    onFailure = {
                        handleError(it)
                        state.value = Paginator.PageState.PageError(pageState.data, pageState.errorPageNumber, it)
                    }
                )
        }

        is Paginator.PageState.Empty -> {
            state.value = Paginator.PageState.RefreshProgress(pageState.data)
            // On failure the error state gets an empty list, not pageState.data.
            runCatching { loader(scope, 1, pageSize) }
                .fold(
                    onSuccess = {
                        val list = transform(it)
                        publishState(
                            list,
                            Paginator.PageState.Empty(),
                            Paginator.PageState.FullData(list, 1),
                            Paginator.PageState.Data(list, 1)
                        )
                    },
                    onFailure = {
                        handleError(it)
                        state.value = Paginator.PageState.PageError(emptyList(), 1, it)
                    }
                )
        }
        else -> Unit
    }
}
