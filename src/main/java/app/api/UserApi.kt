/*
 * Suspending calls for the user's account. They cover profile and settings changes, referrals,
 * two-step and email codes, withdrawal and exchange-rate queries, push and feature-toggle refresh,
 * and account deletion.
 */
package app.api

import app.account.model.Currency2 as Currency
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.exchange_rates.ExchangeRateEntity
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.user.ActivityLog
import com.landedor.entity.user.ReferralSettings
import com.landedor.entity.user.ReferralsStatisticEntity
import com.landedor.entity.user.User
import com.landedor.entity.withdrawal.SavedRequisites
import com.landedor.entity.withdrawal.WithdrawRate
import com.landedor.entity.withdrawal.WithdrawWaySettings

interface UserApi {

    suspend fun getUser(): User

    suspend fun getUserWithFlag(): Pair<User, Boolean>

    suspend fun getSavedRequisites(): SavedRequisites

    suspend fun setReferral(code: String)

    suspend fun getActivityLog(): List<ActivityLog>

    suspend fun suggestImprovement(text: String)

    /**
     * Declared to throw TwoStepAuthorizationThrowable for Java callers. Like changeLanguage and
     * changeUserName, its result is typed Any, so callers must cast anything they read from it.
     */
    @Throws(TwoStepAuthorizationThrowable::class)
    suspend fun verifyTwoStepCode(code: String): Any

    suspend fun changeLanguage(language: String): Any

    suspend fun changeUserName(name: String): Any

    suspend fun sendVerificationCode()

    suspend fun confirmEmail(code: String)

    suspend fun getWithdrawSettings(transactionId: String, currencyId: String?): WithdrawWaySettings

    suspend fun changePassword(oldPassword: String, newPassword: String): String

    suspend fun getReferralSettings(): ReferralSettings

    suspend fun getReferralsStatistics(type: FromBefore?): ReferralsStatisticEntity

    suspend fun getContractUrl(offlineId: Int): String

    suspend fun deleteAccount()

    suspend fun sendPushToken()

    suspend fun updateFeatureToggles()

    suspend fun getNotificationSettings(date: String, time: Int): Map<String, String>

    /**
     * Currency here is app.account.model.Currency2 under an import alias, not java.util.Currency.
     */
    suspend fun getExchangeRates(currency: Currency): List<ExchangeRateEntity>

    /**
     * The entered amount travels as a String rather than a number, and isUAH is a separate flag
     * beside the RedeemType and RedeemValue choices.
     */
    suspend fun getWithdrawRate(withdrawType: String, inputValue: String, withdrawForm: RedeemType, value: RedeemValue, isUAH: Boolean): WithdrawRate
}
