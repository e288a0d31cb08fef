/*
 * Uses the same store wiring as ElmFragment, but on top of LoadingScreenFragment, a dialog
 * fragment. onCreate collects state and news while STARTED and feeds them to the hook chain.
 * onDestroy disposes the store when leaving, before the parent removes the scope. No last-rendered
 * state is kept.
 */
package app.base

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.elm.ElmFeature
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class ElmScreenFragment<State: Any, Action: Any, News: Any>:
    LoadingScreenFragment() {

    abstract val store: ElmFeature<State, *, Action, News>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        store.stateFlow()
            .flowWithLifecycle(lifecycle)
            .onEach(::renderState)
            .launchIn(lifecycleScope)

        store.news()
            .flowWithLifecycle(lifecycle)
            .onEach(::handleNews)
            .launchIn(lifecycleScope)
    }

    final override fun onDestroy() {
        if (isLeaving()) {
            store.dispose()
        }
        super.onDestroy()
    }

    /**
     * The same hook chain as ElmFragment: override the one name the screen uses.
     */
    open fun renderState(state: State) = render(state)
    open fun render(state: State) = onState(state)
    /**
     * Unlike ElmFragment, onState passes on to onStateChanged, so this chain has one more level.
     */
    open fun onState(state: State) = onStateChanged(state)
    open fun onStateChanged(state: State) {}

    open fun handleNews(news: News) = handleEffect(news)
    open fun handleEffect(news: News) = onEffect(news)
    open fun onEffect(news: News) = renderNews(news)
    open fun renderNews(news: News) = handleEvent(news)
    open fun handleEvent(news: News) {}

}
