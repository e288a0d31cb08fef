package com.landedor.replenishment.di

import account.page.AccountPageDependencies
import app.api.AccountService
import app.deposit.replenishment.ReplenishmentInfoMapper
import app.inject.sheet.SurveyDependencies
import app.replenishment.ReplenishmentFeature
import app.replenishment.ReplenishmentFragment2
import com.landedor.replenishment.AccountPickerController
import ui.cryptorepinfo.CryptoRepInfoDependencies

/**
 * The top-up screen's component: one feature per scope, the flow's controller handed on to the
 * info sheets the screen shows in its container (crypto address or fiat requisites), and the
 * account service for the pager's account pages.
 */
class AccountPresenter(private val dependencies: AccountPresenterComponent) :
    ReplenishmentComponent, SurveyDependencies, CryptoRepInfoDependencies, AccountPageDependencies {

    private val feature by lazy {
        ReplenishmentFeature(
            dependencies.accountService,
            dependencies.errorHandler,
            dependencies.resourceProvider,
            ReplenishmentInfoMapper(dependencies.resourceProvider),
            dependencies.featureResolver,
        )
    }

    override val navigator: AccountPickerController get() = dependencies.controller

    override val config get() = dependencies.session

    override fun getDependencies(): AccountPickerController = dependencies.controller

    override fun getAccount(): AccountService = dependencies.accountService

    override fun inject(fragment: ReplenishmentFragment2) {
        fragment.store = feature
        fragment.navigator = dependencies.controller
        fragment.services = mapOf(
            SurveyDependencies::class.java to this,
            CryptoRepInfoDependencies::class.java to this,
            AccountPageDependencies::class.java to this,
        )
    }
}
