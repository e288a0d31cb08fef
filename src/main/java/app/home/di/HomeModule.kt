package app.home.di

import app.home.HomeFeature

/**
 * Builds the home screen's feature from the tab's dependencies.
 */
class HomeModule {
    fun provideFeature(dependencies: HomeDependencies): HomeFeature = with(dependencies.host) {
        HomeFeature(dependencies.walletActions, userApi, loanTextsService, repository, session, systemChanges)
    }
}
