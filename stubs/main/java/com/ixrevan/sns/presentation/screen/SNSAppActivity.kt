// Stand-in for the identity-verification SDK's host activity (the SDK is a third-party verification
// service that no package registry serves; SNSMobileSDK.launch opens it by this name). It takes the
// session the SDK hands over (token, locale), builds the SDK's data layer over the session's token
// and prepares the session through the SDK's use cases (app/domain): the applicant and flow of the token (msdkInit), the applicant, the
// service's strings and its agreement. Each failure goes through the SDK's error handling (state
// and error handler) and is logged to the service (SendLogUseCase); every state change, and the end of a flow that did not fail, reach the
// handlers the app gave the SDK's builder. The SDK's screens are shown in R.id.sns_container. NFC (chip reading) is a
// device this host lacks: its controller members keep what they are given and start no reading.
package com.ixrevan.sns.presentation.screen

import android.nfc.tech.IsoDep
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.SdkRepository
import app.activity.BaseActivity
import app.domain.GetAgreementUseCase
import app.domain.GetApplicantUseCase
import app.domain.GetConfigUseCase
import app.domain.GetStringResourcesUseCase
import app.domain.SendLogUseCase
import app.identity.IdentityStore
import app.identity.PrefsIdentityStore
import app.usecase.execute
import util.either.Either
import app.identity2.LogLevel
import app.identity2.SdkException
import service.logging.ServiceLogger
import service.logging.ServiceLoggerApi
import service.logging.ServiceLoggerRepository
import errorscreen.ErrorFragment
import network.error.NetworkErrorFragment
import ui.ErrorRepository
import androidx.lifecycle.lifecycleScope
import app.identity2.AppConfig
import app.identity2.Applicant
import app.identity2.IdentityResult
import app.identity2.MrtdDocument
import app.identity2.TerminationResult
import app.ui2.NfcVerificationController
import app.ui2.ResourceText
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.repository.SnsRepository
import domain.handleError
import kotlinx.coroutines.launch
import landedor.com.R
import ui.ImageAssets

class SNSAppActivity : BaseActivity(), NfcVerificationController {

    lateinit var repository: SnsRepository
        private set

    var config: AppConfig? = null
        private set

    var applicant: Applicant? = null
        private set

    override val serviceLocator = object : ErrorRepository {
        override fun getSdkRepository(): SdkRepository = repository
        override fun getLogRepository(): ServiceLogger = logger
        override fun getInfoProvider() = ErrorRepository.InfoProvider { this@SNSAppActivity.config?.applicantId.orEmpty() }
        override fun getConfig(): SNSSession = session!!
        override fun getIdentityStore(): IdentityStore = this@SNSAppActivity.identityStore
        override fun getRemoteDataSource(): api.RemoteDataSource = repository
    }

    private val identityStore by lazy { PrefsIdentityStore(getSharedPreferences("sns_sdk", MODE_PRIVATE)) }

    private lateinit var logger: ServiceLogger

    private var session: SNSSession? = null

    private var state: SNSSDKState = SNSSDKState.Initial
    private var failure: Exception? = null
    private var result: TerminationResult? = null
    private var document: Document? = null
    private var mrtdDocument: MrtdDocument? = null
    private var nfcEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_main)
        val session = intent.getParcelableExtra<SNSSession>(EXTRA_SESSION)
        if (session == null) {
            finish()
            return
        }
        this.session = session
        repository = SnsRepository.create(this, session.accessToken, session.locale, ::changeState)
        logger = ServiceLoggerRepository(SnsRepository.retrofit(this, session.accessToken).create(ServiceLoggerApi::class.java))
        startVerification()
    }

    override fun startVerification() {
        val session = session ?: return
        lifecycleScope.launch {
            try {
                val config = GetConfigUseCase(serviceLocator).execute(GetConfigUseCase.Params()).get()
                identityStore.applicantId = config.applicantId
                val applicant = GetApplicantUseCase(serviceLocator)(GetApplicantUseCase.Params(true)).get()
                ResourceText.strings = GetStringResourcesUseCase(serviceLocator)(GetStringResourcesUseCase.Params()).get()
                GetAgreementUseCase(serviceLocator)(GetAgreementUseCase.Params()).get()
                this@SNSAppActivity.config = config
                this@SNSAppActivity.applicant = applicant
                failure = null
                supportFragmentManager.findFragmentById(R.id.sns_container)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                changeState(SNSSDKState.Ready)
            } catch (thrown: Exception) {
                // A use case's failure has been through the SDK's error handling already.
                val e = if (thrown is UseCaseFailure) thrown.cause as Exception else handleError(repository, thrown)
                failure = e
                SendLogUseCase(serviceLocator)(SendLogUseCase.LogInput(LogLevel.Error, e, "The session could not be prepared"))
                if (e is SdkException.WrappedException) {
                    showScreen(NetworkErrorFragment().apply { arguments = bundleOf("arg_error" to IdentityResult.Failure(e)) }, "NetworkErrorFragment")
                } else {
                    showScreen(ErrorFragment().apply { arguments = bundleOf("arg_error" to IdentityResult.Error(e)) }, "ErrorFragment")
                }
            }
        }
    }

    /** A use case's Left, thrown on to the preparation's one failure path. */
    private class UseCaseFailure(cause: Exception) : Exception(cause)

    private fun <T> Either<Exception, T>.get(): T = when (this) {
        is Either.Left -> throw UseCaseFailure(error)
        is Either.Right -> value
    }

    override fun showScreen(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, fragment, tag).commitAllowingStateLoss()
    }

    private fun changeState(newState: SNSSDKState) {
        val old = state
        state = newState
        ImageAssets.config?.onStateChanged?.invoke(newState, old)
    }

    override fun onDestroy() {
        // A session that failed has ended with its Failed state; any other ends with its completion.
        if (isFinishing && ::repository.isInitialized && state !is SNSSDKState.Failed) {
            val end = result ?: failure?.let { TerminationResult.AbnormalTermination(it) } ?: TerminationResult.SuccessTermination()
            ImageAssets.config?.onCompleted?.invoke(end, state)
        }
        super.onDestroy()
    }

    override fun setIsoDepCallback(callback: (IsoDep) -> Unit) {}

    override fun setEnabled(enabled: Boolean) {
        nfcEnabled = enabled
    }

    override fun setVisible(visible: Boolean) {}

    override fun setState(state: MrtdDocument) {
        mrtdDocument = state
    }

    override fun setDocument(document: Document) {
        this.document = document
    }

    override fun setResult(result: TerminationResult) {
        this.result = result
    }

    override fun cancel() {
        finish()
    }

    override fun reset() {
        mrtdDocument = null
    }

    override fun retry() {}

    override fun startVerification(
        applicantId: String, country: String, mrtdSeed: String?, allowRetry: Boolean, onComplete: () -> Unit,
    ) {}

    override fun startNfc() {}

    override fun setListener(listener: IdentityResult) {}

    companion object {
        const val EXTRA_SESSION = "sns_extra_session"
    }
}
