package com.landedor.home.drarinor.di

import app.drarinor.DrarinorBlockFeature
import app.drarinor.DrarinorFragment

/**
 * The card block's scope: one feature per scope, built on first injection; the wallet actions are
 * read from the dependencies on every injection.
 */
class DrarinorBlockComponentImpl(private val dependencies: DrarinorBlockDependencies) : DrarinorBlockComponent {

    private val feature by lazy {
        DrarinorBlockFeature(dependencies.cardService, dependencies.sessionStore, dependencies.systemChanges)
    }

    override fun inject(fragment: DrarinorFragment) {
        fragment.viewModel = feature
        fragment.cardRouter = dependencies.walletActions
    }
}
