/*
 * UserRepositoryImpl serves each UserApi call by building a JSON body whose "operation" entry
 * names the server action, sending it through ApiService or ServicesApi and returning the
 * response's data, sometimes reshaped into app entities. Some calls also write to SessionStore:
 * both user fetches cache the user, updateFeatureToggles stores three flags, and getIntercomUserId
 * writes the support id. getUserWithFlag checks for a stored user before overwriting it, so the
 * Intercom setup and language request run only while none is stored.
 */
package repo

import api.remote.ApiService
import api.remote.ServicesApi
import app.account.model.Currency2 as FiatCurrency
import app.api.UserApi
import app.loan.schedule.ReferralsMapper
import app.storage.SessionStore
import app.ui.toJsonBody as requestBodyOf
import utils.secondsToMillis
import app.ui.parseNumber as toDoubleValue
import app.ui.toIntValue
import com.google.firebase.messaging.FirebaseMessaging
import com.landedor.data.remote.response.SimpleResponse
import com.landedor.data.remote.response.user.AccrualTypeNetwork
import com.landedor.entity.account.RedeemType
import com.landedor.entity.account.RedeemValue
import com.landedor.entity.exchange_rates.ExchangeRateEntity
import com.landedor.entity.filters.FromBefore
import com.landedor.entity.throwables.TwoStepAuthorizationThrowable
import com.landedor.entity.user.AccrualEntity
import com.landedor.entity.user.AccrualTypeEntity
import com.landedor.entity.user.AccrualsInfoEntity
import com.landedor.entity.user.ActivityLog
import com.landedor.entity.user.ReferralSettings
import com.landedor.entity.user.ReferralsCountPerDayStatisticEntity
import com.landedor.entity.user.ReferralsStatisticEntity
import com.landedor.entity.user.User
import com.landedor.entity.withdrawal.SavedRequisites
import com.landedor.entity.withdrawal.WithdrawRate
import com.landedor.entity.withdrawal.WithdrawWaySettings
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps no state of its own. Each method sends one main request, but sendPushToken first waits on
 * Firebase, getUserWithFlag may also send a language request, and suggestImprovement may first
 * look up the Intercom id.
 */
public class UserRepositoryImpl(
    private val api: ApiService,
    private val supportApi: ServicesApi,
    private val userStorage: SessionStore,
    private val referralsMapper: ReferralsMapper
) : UserApi {

    override suspend fun confirmEmail(code: String) {
        api.performUserAction(
            requestBodyOf(arrayOf(
            ("operation" to "userEmailVerifyCode"), ("code" to code),
            ("lang" to userStorage.getAppLanguage())
        ), true))
    }

    /**
     * Stores the fetched user before returning it, so later reads from SessionStore see this copy.
     * Unlike getUserWithFlag, it skips the Intercom setup and drops the two-step flag.
     */
    override suspend fun getUser(): User {
        val user = api.getUser(requestBodyOf(arrayOf(("operation" to "userGetParams")), true)).data
        userStorage.setUser(user)
        return user
    }

    override suspend fun sendVerificationCode() {
        api.performUserAction(
            requestBodyOf(arrayOf(("operation" to "userResendCode"),
                ("lang" to userStorage.getAppLanguage())), true))
    }

    /**
     * Suspends until Firebase's token task reports a result. On failure the coroutine resumes with
     * that exception, so it propagates from this call and no request is sent.
     */
    override suspend fun sendPushToken() {
        api.performUserAction(
            requestBodyOf(arrayOf(("operation" to "userSavePushToken"),
                ("token" to suspendCoroutine<String> { continuation ->
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener { continuation.resume(it) }
                        .addOnFailureListener { continuation.resumeWithException(it) }
                })), true))
    }

    override suspend fun deleteAccount() {
        api.updateUser(
            requestBodyOf(arrayOf(
                ("operation" to "userDeleteAccount")
            ), true))

    }

    /**
     * Returns the token from the userSSToken response. The !! makes a missing token throw
     * NullPointerException instead of returning null.
     */
    override suspend fun getContractUrl(level: Int) =
        api.getVerifyToken(requestBodyOf(arrayOf(
            ("operation" to "userSSToken"),
            ("level" to level),
        ), true)).data.token!!

    /**
     * Only a true is2faVerified passes, so false and null both throw. The returned Any carries no
     * data: success is simply that nothing was thrown.
     */
    @Throws(TwoStepAuthorizationThrowable::class)
    override suspend fun verifyTwoStepCode(code: String): Any {
        val response = api.performUserAction(requestBodyOf(arrayOf(("operation" to "user2faVerified"), ("code" to code)), true))
        if (response.is2faVerified != true) throw TwoStepAuthorizationThrowable(null)
        return Any()
    }

    override suspend fun getReferralSettings(): ReferralSettings {
        return api.getReferralSettings(requestBodyOf(arrayOf(
            ("operation" to "userReferralSettings")
        ), true)).data
    }

    /**
     * A null is2faVerified becomes false. The stored-user check below must run before setUser at
     * the end. Otherwise storage would never be empty at the check, and the Intercom block would
     * never run.
     */
    override suspend fun getUserWithFlag(): Pair<User, Boolean>
    {
        val response = api.getUser(requestBodyOf(arrayOf(
            ("operation" to "userGetParams")
        ), true))
        val user = response.data
        val is2faVerified = response.is2faVerified ?: false
        // No stored user yet: register this user with Intercom and send the app language
        if (userStorage.getUser() == null) {
            Intercom.client().logout()
            Intercom.client().registerIdentifiedUser(
                Registration.create().withEmail(user.email)
            )
            Intercom.client().updateUser(
                UserAttributes.Builder()
                    .withName(user.name)
                    .build()
            )
            // The same GONE value hides both in-app messages and the launcher.
            val visibility = Intercom.GONE
            Intercom.client().setInAppMessageVisibility(visibility)
            Intercom.client().setLauncherVisibility(visibility)
            // If this request throws, setUser below is skipped and storage stays empty. The next
            // call then repeats the Intercom registration.
            changeLanguage(userStorage.getAppLanguage())
        }
        userStorage.setUser(user)
        return user to is2faVerified
    }

    override suspend fun changeUserName(name: String) {
        api.performUserAction(requestBodyOf(arrayOf(("operation" to "userChangeName"), ("name" to name)), true))
    }

    /**
     * Sends v=1 and passes side through even when null. Each field is then copied with isCrypto
     * taken from the settings. isKeyboardOnlyDigits is true only for a field named "receiver" in
     * non-crypto settings. Example: non-crypto fields "receiver" and "comment" give true and
     * false, while crypto settings give false for both. Null fields stay null.
     */
    override suspend fun getWithdrawSettings(way: String, side: String?): WithdrawWaySettings {
        val settings = api.getWithdrawWaySettings(requestBodyOf(arrayOf(
            ("operation" to "userWithdrawWaySettings"),
            ("way" to way),
            ("side" to side),
            ("v" to 1),
        ), true)).data
        return settings.copy(
            fields = settings.fields?.map {
                it.copy(isKeyboardOnlyDigits = !settings.isCrypto && it.name == "receiver", isCrypto = settings.isCrypto)
            })
    }

    override suspend fun setReferral(code: String) {
        api.performUserAction(
            requestBodyOf(arrayOf(
            ("operation" to "userSetReferral"), ("code" to code)
        ), true))
    }

    /**
     * A null filter sends null for both "from" and "to". Count and diff are parsed from the
     * network values, and each day's seconds are converted with secondsToMillis.
     */
    override suspend fun getReferralsStatistics(before: FromBefore?): ReferralsStatisticEntity {
        return api.getReferralsStatistic(requestBodyOf(arrayOf(
                ("operation" to "userGetReferrals"), ("from" to before?.from), ("to" to before?.before)
        ), true)).data.let {
            ReferralsStatisticEntity(
                count = it.count.toIntValue(),
                diff = it.diff.toDoubleValue(),
                accrualsInfo = it.accrualsInfo.total.map {
                    AccrualsInfoEntity(
                        currency = it.currency,
                        name = it.name,
                        accruals = it.accruals.map {
                            AccrualEntity(
                                type = when (it.type) {
                                    AccrualTypeNetwork.WITHDRAW -> AccrualTypeEntity.WITHDRAW
                                    AccrualTypeNetwork.PURCHASE -> AccrualTypeEntity.PURCHASE_WITH_CARD
                                    AccrualTypeNetwork.EXCHANGE -> AccrualTypeEntity.EXCHANGE
                                    AccrualTypeNetwork.CARD -> AccrualTypeEntity.CARD_ORDER
                                    AccrualTypeNetwork.OTHER -> AccrualTypeEntity.OTHER
                                },
                                value = it.value.toDoubleValue(),
                            )
                        }
                    )
                },
                referrals = it.referrals.map {
                    ReferralsCountPerDayStatisticEntity(
                        count = it.count,
                        dateInMillis = secondsToMillis(it.dateInSec)
                    )
                }
            )
        }
    }

    /**
     * Writes the loan, deposit and purchase flags under their three keys. If the request fails,
     * nothing is written and the stored values stay as they were.
     */
    override suspend fun updateFeatureToggles() {
        api.getServicesFeatureToggles(requestBodyOf(arrayOf(
             ("operation" to "userGetServices")
        ), true)).data.run {
            userStorage.setAppBoolean("feature_loans", loan)
            userStorage.setAppBoolean("feature_deposits", deposit)
            userStorage.setAppBoolean("feature_purchase_with_card", purchase)
        }
    }

    /**
     * Returns the server's message, or an empty string when it is null.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): String {
        return api.performUserAction(requestBodyOf(arrayOf(
                ("operation" to "userChangePass"), ("old" to oldPassword), ("new" to newPassword)
        ), true)).message.orEmpty()
    }

    override suspend fun getSavedRequisites(): SavedRequisites {
        return api.getSavedRequisites(requestBodyOf(arrayOf(
            ("operation" to "userGetSavedRequisites")
        ), true)).data
    }

    override suspend fun changeLanguage(language: String): SimpleResponse {
        return api.performUserAction(requestBodyOf(arrayOf(
            ("operation" to "userSetLang"),

            ("language" to language)

        ), true))
    }

    /**
     * Sends the device's default time-zone ID, such as "Europe/Berlin", with the request and
     * returns only the history list.
     */
    override suspend fun getActivityLog(): List<ActivityLog> = api.getActivityLogs(requestBodyOf(arrayOf(
            ("operation" to "userGetLog"), ("tz" to TimeZone.getDefault().id)
    ), true)).data.history



    /**
     * Drops rates whose source and target currency match. For example, a USD→USD entry is removed
     * while USD→EUR is kept. The remaining rates are copied field by field into entities.
     */
    override suspend fun getExchangeRates(currency: FiatCurrency): List<ExchangeRateEntity> {
        return api.getExchangeRates(requestBodyOf(arrayOf(
                ("operation" to "userGetRates"), ("cur" to currency.code)
        ), true)).data.filter {
            it.fromCurrency != it.toCurrency
        }.map { networkRate ->
            ExchangeRateEntity(
                fromCurrency = networkRate.fromCurrency,
                toCurrency = networkRate.toCurrency,
                name = networkRate.name,
                rate = networkRate.rate
            )
        }

    }

    /**
     * "way" is the RedeemValue's enum name, and "system" comes from that value resolved against
     * typeAccount. "need" repeats the amount string when setReceiver is true and is the number 0
     * otherwise. For example, value "150" with setReceiver false sends amount "150" and need 0.
     */
    override suspend fun getWithdrawRate(
        side: String,
        value: String,
        typeAccount: RedeemType,
        typeValue: RedeemValue,
        setReceiver: Boolean

    ): WithdrawRate
    = api.getWithdrawRate(requestBodyOf(arrayOf(
            ("operation" to "accountWithdrawInfo"),
            ("account" to side),
            ("amount" to value),
            ("way" to typeValue.name),
            ("system" to typeValue.getSystem(typeAccount)),
            ("need" to if (setReceiver) value else 0)
    ), true)).data

    /**
     * Sends the userGetSavedRequisites operation with side and id, and returns the response data
     * as a string map.
     */
    override suspend fun getNotificationSettings(side: String, id: Int): Map<String, String> {
        return api.getUserParams(
            requestBodyOf(arrayOf(
            ("operation" to "userGetSavedRequisites"),
            ("side" to side),
            ("id" to id)
        ), true)).data
    }

    /**
     * The Intercom id is resolved first, which may cost an extra request, and is sent as user_id
     * alongside the text.
     */
    override suspend fun suggestImprovement(text: String) {
        supportApi.sendToOffers(
            requestBodyOf(arrayOf(
                ("text" to text),
                ("user_id" to getIntercomUserId())
            ), true)
        )
    }

    /**
     * Returns the id from SessionStore when it has one. Otherwise it looks the id up by the stored
     * user's email, writes it to userDataPrefs under "intercom_user_id", and returns it. With
     * neither an id nor a stored user, the !! throws before any request is made.
     */
    suspend fun getIntercomUserId(): String {
        userStorage.getIntercomUserId()?.let {
            return it
        }
        val id = supportApi.getIntercomUserId(
            email = userStorage.getUser()!!.email
        ).data
        val editor = userStorage.userDataPrefs.edit()
        editor.putString("intercom_user_id", id)
        editor.apply()
        return id
    }
}
