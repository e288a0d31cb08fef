/*
 * Acts as a hub of app-wide event streams and one loading flag. Emitter classes write to the
 * mutable shared flows, and screens collect the read-only views. The shared flows keep no replay,
 * so an event only reaches collectors that are active at that moment.
 */
package app.storage

import com.landedor.entity.LandedorRepayResponse
import com.landedor.entity.stories.Story
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.CoroutineContext

class SystemChanges : CoroutineScope {
    /**
     * With no replay or buffer, an emit with no collector is dropped, and otherwise it suspends
     * until every collector takes it.
     */
    val depositEvents = MutableSharedFlow<Any>()
    val repayEvents = MutableSharedFlow<LandedorRepayResponse?>()
    val withdrawEvents = MutableSharedFlow<Any>()
    val refreshHomeEvents = MutableSharedFlow<Any>()
    val authEvents = MutableSharedFlow<Any>()
    val clearEvents = MutableSharedFlow<Story>()
    val errorEvents = MutableSharedFlow<String>()

    /**
     * Starts false and is exposed read-only through loadingFlow.
     */
    val loadingState = MutableStateFlow(false)

    fun loadingFlow(): StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Only the deposit, auth and home-refresh streams have read-only accessors, so the other
     * streams are used through their mutable fields.
     */
    fun depositsFlow(): SharedFlow<Any> = depositEvents.asSharedFlow()

    fun authFlow(): SharedFlow<Any> = authEvents.asSharedFlow()

    fun refreshHomeFlow(): SharedFlow<Any> = refreshHomeEvents.asSharedFlow()

    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + Job()
}
