package app.elm

import kotlinx.coroutines.SupervisorJob as createJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class ElmFeature<State, Cmd, Msg, News>(
    initialState            : State,
    private val initialActions  : Set<Msg> = emptySet(),
    private val reducer         : suspend (Msg, State) -> Update<State, Cmd>,
    private val actor           : suspend CoroutineScope.(Cmd) -> SideEffect<Msg, News>,
    subscriptions               : Set<Flow<Msg>> = emptySet()
) : CoroutineScope {

    private val job = createJob()

    // One thread at a time for this feature: messages start in the order they are sent, and a
    // reducer reads and writes the state with no other message's reducer in between.
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    private val mutex = Mutex()

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    private val state = MutableStateFlow(initialState)

    /**
     * No replay and no buffer: news waits for a collector (a screen listens only once started), and
     * emit suspends until current collectors take it.
     */
    private val sideEffects = MutableSharedFlow<News>(0)

    /**
     * Each message gets its own coroutine; they start in the order sent (see dispatcher).
     */
    open fun accept(message: Msg) {
        launch { handleMsg(message) }
    }

    fun news()  = sideEffects.asSharedFlow()

    fun stateFlow() = state.asStateFlow()

    /**
     * Property forms of news() and stateFlow(), under the names screens read them by.
     */
    val news get() = news()

    val stateFlow get() = stateFlow()

    fun getState() = state.value

    init {
        for (flow in subscriptions) {
            launch {
                flow.collect { message ->
                    accept(message)
                }
            }
        }

        // Runs after state is set up, since property initializers above precede this block.
        handleInitialMessages()
    }

    fun handleInitialMessages() {
        initialActions.forEach {
            launch { handleMsg(it) }
        }
    }

    suspend fun handleCmd(cmd: Cmd) {
        val sideEffect = actor(cmd)
        handleSideEffect(sideEffect.msg, sideEffect.news)
    }

    suspend fun handleMsg(message: Msg) {
        // A reducer that waits (delay) still reads and writes the state with no other in between.
        val cmd = mutex.withLock {
            val (newState, cmd) = reducer(message, getState())
            // A null state from update keeps the current state.
            if (newState != null) {
                state.value = newState
            }
            cmd
        }
        cmd?.let { handleCmd(it) }
    }

    suspend fun handleSideEffect(message: Msg?, news: News?) {
        // The follow-up message is fully handled before news is emitted.
        message?.let { handleMsg(it) }
        news?.let { sideEffects.subscriptionCount.first { count -> count > 0 }; sideEffects.emit(it) }
    }

    /**
     * Cancelling stops collectors and in-flight handlers; nothing launches afterwards.
     */
    open fun dispose() {
        job.complete()
        coroutineContext.cancel()
    }
}
