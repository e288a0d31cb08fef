/*
 * Connects a bottom sheet to an ElmFeature store. In onCreate it routes state to renderState and
 * news to handleNews, collecting both in lifecycleScope only while the lifecycle is at least
 * STARTED. In onDestroy the store is disposed only when isScopeFinishing is true, so it survives
 * configuration changes.
 */
package ui.sheet

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.elm.ElmFeature
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class MviFragment<State, News>(@LayoutRes layoutId: Int) : ScopedBottomSheetFragment(layoutId) {

    abstract val store: ElmFeature<State, *, *, News>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        store.stateFlow.flowWithLifecycle(lifecycle).onEach(::renderState).launchIn(lifecycleScope)
        store.news.flowWithLifecycle(lifecycle).onEach(::handleNews).launchIn(lifecycleScope)
    }

    abstract fun renderState(state: State)

    abstract fun handleNews(news: News)

    /**
     * Final, so subclasses cannot skip disposal; the store is disposed before super.onDestroy
     * removes the registry scope.
     */
    final override fun onDestroy() {
        if (isScopeFinishing()) {
            store.dispose()
        }
        super.onDestroy()
    }
}
