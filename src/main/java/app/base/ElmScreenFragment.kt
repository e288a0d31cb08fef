package app.base

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.elm.ElmFeature
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class ElmScreenFragment<State: Any, News: Any>:
    LoadingScreenFragment() {

    abstract fun getStore(): ElmFeature<State, *, *, News>

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both flows are collected only while the lifecycle is at least STARTED.
        getStore().stateFlow
            .flowWithLifecycle(lifecycle)
            .onEach(::renderState)
            .launchIn(lifecycleScope)

        getStore().news
            .flowWithLifecycle(lifecycle)
            .onEach(::handleNews)
            .launchIn(lifecycleScope)
    }

    final override fun onDestroy() {
        // The store outlives configuration changes and is disposed before super.onDestroy removes
        // the scope.
        if (isLeaving()) {
            getStore().dispose()
        }
        super.onDestroy()
    }

    abstract fun renderState(state: State)
    abstract fun handleNews(news: News)

}
