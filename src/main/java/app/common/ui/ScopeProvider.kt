/*
 * Supplies a coroutine scope to whatever needs one for launching work.
 */
package app.common.ui

import kotlinx.coroutines.CoroutineScope as CoroutineScopeWrapper

interface ScopeProvider {

    val scope: CoroutineScopeWrapper
}
