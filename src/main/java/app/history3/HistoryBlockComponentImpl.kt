package app.history3

import app.history.detail.HistoryDetailMapper

/**
 * The recent operations block's scope: one feature per scope, built on first injection from the
 * block's dependencies, and the detail mapper over the same resources.
 */
internal class HistoryBlockComponentImpl(private val dependencies: HideByFlipComponent) : HideByFlipInjector {

    private val feature by lazy {
        HistoryBlockFeature(dependencies.getNavigator(), dependencies.dispatcher(), dependencies.flowProvider())
    }

    override fun inject(fragment: HistoryBlockFragment) {
        fragment.viewModel = feature
        fragment.router = HistoryDetailMapper(dependencies.dispatcher())
    }
}
