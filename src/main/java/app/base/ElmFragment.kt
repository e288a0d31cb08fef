/*
 * Connects a screen fragment to an ElmFeature store. onCreate collects the store's state and news
 * flows while the lifecycle is at least STARTED and passes each value down a chain of overridable
 * hooks. The last rendered state is kept in currentState, which StateHolder reads through a
 * property reference, and it is reset to null each time the screen starts. onDestroy disposes the
 * store only when the screen is really leaving, and it does so before the base class drops its
 * registry scope.
 */
package app.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.ui.StateHolder
import app.elm.ElmFeature
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class ElmFragment<State: Any, Action: Any, News: Any>(
    @LayoutRes layoutId: Int
) : BaseFragment(layoutId) {

    abstract val store: ElmFeature<State, *, Action, News>

    private var _currentState: State? = null
    val currentState get() = _currentState

    private val stateHolder = StateHolder(::currentState)

    /**
     * Sets the holder's state, then runs the block against its watcher. Call it from render, where
     * currentState still holds the previously rendered value, because it is assigned only after
     * renderState returns.
     */
    fun updateState(state: State, block: StateHolder<State>.FieldWatcher.() -> Unit) {
        stateHolder.state = state
        block(stateHolder.watcher)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forget the last rendered state whenever the lifecycle reaches STARTED
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                _currentState = null
            }
        }

        store.stateFlow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                renderState(it)
                _currentState = it
            }
            .launchIn(lifecycleScope)

        store.news()
            .flowWithLifecycle(lifecycle)
            .onEach(::handleNews)
            .launchIn(lifecycleScope)
    }

    /**
     * Each state goes to renderState. The default passes it on to render, then onState, so a
     * screen overrides the one name it uses; the same holds for news from handleNews on.
     */
    open fun renderState(state: State) = render(state)
    open fun render(state: State) = onState(state)
    open fun onState(state: State) {}

    open fun handleNews(news: News) = handleEffect(news)
    open fun handleEffect(news: News) = onEffect(news)
    open fun onEffect(news: News) = renderNews(news)
    open fun renderNews(news: News) = handleEvent(news)
    open fun handleEvent(news: News) {}

    override fun onDestroy() {
        // isLeaving is false across configuration changes, so the store outlives a rotation.
        if (isLeaving()) {
            store.dispose()
        }
        super.onDestroy()
    }

}
