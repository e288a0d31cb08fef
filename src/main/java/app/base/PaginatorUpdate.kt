package app.base

/**
 * Every branch reloads page 1 with pageSize. States not matched below, including Loading, make
 * this call a no-op.
 */
suspend fun Paginator<Any>.performUpdate() {
    val loader: Paginator.PageLoader<Any> = loader
    when (val s = state.value) {
        is Paginator.PageState.FullData<*> -> {
            var result = runCatching {
                loader.invoke(scope, 1, pageSize)
            }
            // On failure the items already shown are kept inside PageError, so a failed refresh
            // does not clear the list.
            if (result.isFailure) {
                // Non-null because isFailure was just checked.
                val error = result.exceptionOrNull()!!
                emitError(error)
                state.value =
                    Paginator.PageState.PageError(s.data, s.loadedPageNumber, error)
                return
            }
            // Result.map rethrows anything transform throws, so a transform error leaves this
            // function instead of becoming PageError.
            result = result.map {
                transform.invoke(it)
            }
            publishState(
                result.getOrThrow() as List<Any>,
                Paginator.PageState.Empty(),
                Paginator.PageState.FullData(result.getOrThrow() as List<Any>, 1),
                Paginator.PageState.Data(
                    result.getOrThrow() as List<Any>,
                    1
                )
            )

        }
        is Paginator.PageState.Data<*> -> {
            var result = runCatching {
                loader.invoke(scope, 1, pageSize)
            }
            if (result.isFailure) {
                val error = result.exceptionOrNull()!!
                emitError(error)
                state.value =
                    Paginator.PageState.PageError(s.data, s.loadedPageNumber, error)
                return
            }
            result = result.map {
                transform.invoke(it)
            }
            publishState(
                result.getOrThrow() as List<Any>,
                Paginator.PageState.Empty(),
                Paginator.PageState.FullData(result.getOrThrow() as List<Any>, 1),
                Paginator.PageState.Data(
                    result.getOrThrow() as List<Any>,
                    1
                )
            )

        }
        is Paginator.PageState.PageError<*> -> {
            var result = runCatching {
                loader.invoke(scope, 1, pageSize)
            }
            if (result.isFailure) {
                val error = result.exceptionOrNull()!!
                emitError(error)
                // Keeps the page number that failed earlier rather than resetting it to 1.
                state.value =
                    Paginator.PageState.PageError(
                        s.data,
                        s.errorPageNumber,
                        error
                    )
                return
            }

            result = result.map {
                transform.invoke(it)
            }
            publishState(
                result.getOrThrow() as List<Any>,
                Paginator.PageState.Empty(),
                Paginator.PageState.FullData(
                    result.getOrThrow() as List<Any>,
                    s.errorPageNumber
                ),
                Paginator.PageState.Data(
                    result.getOrThrow() as List<Any>,
                    1
                )
            )

        }
        is Paginator.PageState.Empty<*> -> {
            // Only states without data switch to Loading. Refreshing Data or FullData keeps the
            // current items visible until the result arrives.
            state.value = Paginator.PageState.Loading()
            var result = runCatching {
                loader.invoke(scope, 1, pageSize)
            }
            if (result.isFailure) {
                val error = result.exceptionOrNull()!!
                emitError(error)
                state.value =
                    Paginator.PageState.PageError(emptyList(), 1, error)
                return
            }
            result = result.map {
                transform.invoke(it)
            }
            publishState(
                result.getOrThrow() as List<Any>,
                Paginator.PageState.Empty(),
                Paginator.PageState.FullData(result.getOrThrow() as List<Any>, 1),
                Paginator.PageState.Data(
                    result.getOrThrow() as List<Any>,
                    1
                )
            )

        }
        is Paginator.PageState.Initial<*> -> {
            // Same flow as Empty: show Loading first, because there is nothing to keep on screen.
            state.value = Paginator.PageState.Loading()
            var result = runCatching {
                loader.invoke(scope, 1, pageSize)
            }
            if (result.isFailure) {
                val error = result.exceptionOrNull()!!
                emitError(error)
                state.value =
                    Paginator.PageState.PageError(emptyList(), 1, error)
                return
            }
            result = result.map {
                transform.invoke(it)
            }
            publishState(
                result.getOrThrow() as List<Any>,
                Paginator.PageState.Empty(),
                Paginator.PageState.FullData(result.getOrThrow() as List<Any>, 1),
                Paginator.PageState.Data(
                    result.getOrThrow() as List<Any>,
                    1
                )
            )
        }
        else -> {}
    }
}
