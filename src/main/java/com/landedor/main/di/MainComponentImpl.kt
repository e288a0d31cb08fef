package com.landedor.main.di

import app.history.detail.HistoryDetailMapper
import app.main.FeatureToggles
import app.main.MainFragment
import app.main.TabNavigatorImpl
import app.screen.contracts.AppHost
import app.screen.contracts.FullHost
import app.screen.contracts.HostScope
import app.screen.contracts.StorageHost
import di.Component
import profile.ProfileRouter

/**
 * Scope of the tab shell. It hands the app's members on unchanged, so the tabs find it under the
 * host contracts they look up (AppHost, StorageHost, HostScope, FullHost).
 */
class MainComponentImpl(private val host: FullHost) : ProfileRouter, FullHost by host {

    override fun showProfile(fragment: MainFragment) {
        fragment.services = mapOf<Class<out Component>, Component>(
            FullHost::class.java to this,
            AppHost::class.java to this,
            StorageHost::class.java to this,
            HostScope::class.java to this,
        )
        fragment.store = FeatureToggles(host.config)
        fragment.tabNavigator = TabNavigatorImpl(host.storage, host.transactionApi)
        fragment.historyMapper = HistoryDetailMapper(host.resourceProvider)
        fragment.secondaryViewModel = host.session
        fragment.sessionState = host.systemChanges
        fragment.dataSource = host.transactionApi
    }
}
