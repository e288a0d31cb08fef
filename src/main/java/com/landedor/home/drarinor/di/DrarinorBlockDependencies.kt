package com.landedor.home.drarinor.di

import app.api.CardService
import app.storage.SessionStore
import app.storage.SystemChanges
import app.wallet2.WalletActions
import di.Component

/**
 * What the home card block needs from its host: the card API, the user's stored flags, the app's
 * change flows and the wallet actions its taps open.
 */
interface DrarinorBlockDependencies : Component {
    val cardService: CardService
    val sessionStore: SessionStore
    val systemChanges: SystemChanges
    val walletActions: WalletActions
}
