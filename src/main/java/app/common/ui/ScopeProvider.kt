package app.common.ui

import app.coroutines.CoroutineScopeWrapper

interface ScopeProvider {

    /**
     * Implementers expose a single CoroutineScopeWrapper to callers.
     */
    val scope: CoroutineScopeWrapper
}
