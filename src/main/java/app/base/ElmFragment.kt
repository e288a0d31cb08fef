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

abstract class ElmFragment<State: Any, News: Any>(
    @LayoutRes layoutId: Int
) : BaseFragment(layoutId) {

    abstract fun getStore(): ElmFeature<State, *, *, News>

    /**
     * Last rendered state, or null before the first render after each start.
     */
    private var _currentState: State? = null
    val currentState get() = _currentState

    private val stateHolder = StateHolder(::currentState)

    fun updateState(state: State, block: StateHolder<State>.Watcher.() -> Unit) {
        stateHolder.state = state
        block(stateHolder.watcher)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forget the last rendered state whenever the lifecycle reaches STARTED
        lifecycleScope.launch {
            // A null value lets the first state after every start render without a previous state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                _currentState = null
            }
        }

        getStore().stateFlow
            .flowWithLifecycle(lifecycle)
            .onEach {
                renderState(it)
                // Set after rendering, so currentState still holds the previous state during
                // renderState.
                _currentState = it
            }
            .launchIn(lifecycleScope)

        getStore().news
            .flowWithLifecycle(lifecycle)
            .onEach(::handleNews)
            .launchIn(lifecycleScope)
    }

    abstract fun renderState(state: State)
    abstract fun handleNews(news: News)

    override fun onDestroy() {
        if (isLeaving()) {
            // Disposed only when leaving, and before super.onDestroy removes the scope.
            getStore().dispose()
        }
        super.onDestroy()
    }

}
