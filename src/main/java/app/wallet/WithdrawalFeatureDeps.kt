/*
 * Component contract that exposes thirteen service and API instances, one getter each, so a
 * component depending on it can reach all of them. Each getter's return type, not its name, tells
 * what it provides: getNavigation, for instance, returns a DepositService and getReferral a
 * CyneRaApi.
 */
package app.wallet

import app.api.AccountService
import app.api.AuthService
import app.api.CardService
import app.api.CyneRaApi
import app.api.DepositService
import app.api.HelpCenterService
import app.api.JetApi
import app.api.LoanApi
import app.api.LoanTextsService
import app.api.StoryApi
import app.api.SurveyApi
import app.api.TranslationsApi
import app.api.UserApi
import di.Component

interface WithdrawalFeatureDeps : Component {
    fun getAnalytics3(): AccountService
    fun getUserProfile(): UserApi

    fun getResources2(): JetApi
    fun getWalletBalance(): CardService
    fun getLimits(): LoanApi
    fun getTransactions(): StoryApi
    fun getFees(): LoanTextsService
    fun getPaymentMethods(): AuthService
    fun getNavigation(): DepositService
    fun getEvents(): HelpCenterService
    fun getReferral(): CyneRaApi

    fun getInstantWithdraw(): TranslationsApi
    fun getCommission(): SurveyApi
}
