package com.landedor.replenishment.di

import app.api.AccountService
import app.dialog.ErrorHandler
import app.storage.ResourceProvider
import app.storage.SessionStore
import com.landedor.replenishment.AccountPickerController
import di.Component
import feature.model.FeatureResolver

/**
 * What the top-up screen (ReplenishmentFragment2) takes from the flow that hosts it.
 */
interface AccountPresenterComponent : Component {
    val accountService: AccountService
    val errorHandler: ErrorHandler
    val resourceProvider: ResourceProvider
    val featureResolver: FeatureResolver
    val session: SessionStore
    val controller: AccountPickerController
}
