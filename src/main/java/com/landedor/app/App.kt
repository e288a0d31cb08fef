package com.landedor.app

import android.app.Application
import app.deposit.di.AppComponent
import app.network.GsonProvider
import app.network.NotificationComponent
import app.storage.ResourceProvider
import app.storage.SessionStore
import app.wallet.WalletComponent
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import di.Component
import di.ServiceProvider

/**
 * The application: holds the root Cicerone and the app-level dependencies, which every screen
 * finds through ServiceProvider when no fragment or activity above it provides them.
 */
open class App : Application(), ServiceProvider {

    val cicerone: Cicerone<Router> = Cicerone.create()

    val appDependencies: AppDependencies by lazy {
        val session = SessionStore(this)
        val resources = ResourceProvider(this)
        val network = NotificationComponent(GsonProvider(), this, session)
        val wallet = WalletComponent(network, AppComponent(this), session, resources)
        AppDependencies(this, wallet, session, resources, cicerone.router)
    }

    /**
     * Every dependency contract the app-level component implements, each mapped to it.
     */
    override val services: Map<Class<out Component>, Component> by lazy {
        val contracts = LinkedHashMap<Class<out Component>, Component>()
        fun collect(type: Class<*>) {
            for (parent in type.interfaces) {
                if (Component::class.java.isAssignableFrom(parent)) {
                    @Suppress("UNCHECKED_CAST")
                    contracts[parent as Class<out Component>] = appDependencies
                }
                collect(parent)
            }
        }
        collect(AppDependencies::class.java)
        contracts
    }
}
