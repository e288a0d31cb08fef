package com.landedor.repay_landedor.di

import app.dependencies.VellaVexDependencies
import vellavex.ui.VellaVexFeatureFactory
import vellavex.ui.VellaVexFragment

/**
 * One feature per screen scope, built from the host's services; the screen leaves through the
 * host's router.
 */
internal class VellaVexComponentBuilder(
    private val dependencies: VellaVexDependencies,
) : VellaVexComponent {

    private val feature by lazy {
        VellaVexFeatureFactory(
            { dependencies.accountService },
            { dependencies.repository },
            { dependencies.systemChanges },
            { dependencies.session },
        ).get()
    }

    override fun inject(fragment: VellaVexFragment) {
        fragment.feature = feature
        fragment.progressDialog = dependencies.storage
    }
}
