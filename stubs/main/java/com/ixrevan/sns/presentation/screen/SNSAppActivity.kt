// Stand-in for the identity-verification SDK's host activity (the SDK is a third-party verification
// service that no package registry serves; SNSMobileSDK.launch opens it by this name). It takes the
// session the SDK hands over (token, locale), builds the SDK's data layer over the session's token
// and runs the SDK's flow model (app/sns/viewmodel SNSAppViewModel, made by its ViewModelFactory):
// the session is prepared (applicant and flow, strings, agreement, configuration), then the flow
// shows each required document's intro once (SnsCallback), then the step's own screen, and, step
// by step, the next document, then the applicant's status screen. Each failure goes through the SDK's error handling (state and
// error handler), is logged to the service (SendLogUseCase) and shows the network or fatal error
// screen; every state change, and the end of a flow that did not fail, reach the handlers the app
// gave the SDK's builder. The SDK's screens are shown in R.id.sns_container. NFC (chip reading) is a
// device this host lacks: the chip read's screen hands its callback to the host (isoDepCallback),
// which a reader (or a test) feeds with a chip.
package com.ixrevan.sns.presentation.screen

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.nfc.tech.IsoDep
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import app.video.VideoPreviewFragment
import api.RemoteDataSource
import app.sns.viewmodel.SNSAppViewModel
import app.sns.viewmodel.SnsCallback
import app.sns.viewmodel.ViewModelFactory
import com.ixrevan.sns.core.widget.SNSProgressView
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.allavo.read.MrtdReadFragment
import app.applicant.ApplicantDataFragment
import app.applicant2.UploadDocumentUseCase
import app.click.ClickDispatcher
import app.click.ObserverDispatcher
import app.click.ScreenObserver
import app.click.StateObserver
import app.status.SendVerificationFragment
import app.status.ValidationIdentifierType
import app.ui.status.ApplicantStatusFragment
import com.ixrevan.sns.camera.video.presentation.SNSVideoSelfieActivity
import com.ixrevan.sns.core.data.model.DocumentType
import java.io.File
import preview.PreviewFragment
import screen.preview.BaseViewModel
import step.SnsStepValidator.Steps.SnsStepData
import ui.document.DocumentSelectorFragment
import videoselfie.VideoSelfieFragment
import videoselfie.VideoSelfieViewModel
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import api.SdkRepository
import app.activity.BaseActivity
import app.domain.GetApplicantUseCase
import app.domain.SendLogUseCase
import app.identity.IdentityStore
import app.identity.PrefsIdentityStore
import util.either.Either
import app.identity2.LogLevel
import app.identity2.SdkException
import service.logging.ServiceLogger
import service.logging.ServiceLoggerApi
import service.logging.ServiceLoggerRepository
import errorscreen.ErrorFragment
import network.error.NetworkErrorFragment
import ui.ErrorRepository
import host.SdkComponentHolder
import androidx.lifecycle.lifecycleScope
import app.identity2.AppConfig
import app.identity2.Applicant
import app.identity2.IdentityResult
import app.identity2.MrtdDocument
import app.identity2.TerminationResult
import app.ui2.NfcVerificationController
import app.ui2.ResourceText
import app.network.RetrofitConverter
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.repository.SnsRepository
import domain.handleError
import kotlinx.coroutines.launch
import landedor.com.R
import normelin.NormeLinSheet
import ui.ImageAssets

class SNSAppActivity : BaseActivity(), NfcVerificationController, SdkComponentHolder {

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
        override fun getRemoteDataSource(): RemoteDataSource = repository
        override fun getSettings(): SharedPreferences = getSharedPreferences("sns_data", MODE_PRIVATE)
        override fun getStorage(): MutableMap<String, Any> = this@SNSAppActivity.storage
        override fun retrofitConverter() = RetrofitConverter(SnsRepository.retrofit(this@SNSAppActivity, session!!.accessToken))
    }

    private val identityStore by lazy { PrefsIdentityStore(getSharedPreferences("sns_sdk", MODE_PRIVATE)) }

    private lateinit var logger: ServiceLogger

    private var session: SNSSession? = null

    var state: SNSSDKState = SNSSDKState.Initial
        private set

    internal lateinit var viewModel: SNSAppViewModel
        private set

    /** The steps whose intro was shown (keys of D). */
    @JvmField
    val f = mutableSetOf<String>()

    /** Posted 7 s after the progress shows (app/click ScreenObserver kind 2): tells that it takes longer. */
    @JvmField
    val e = Runnable { B()?.setText(v(R.string.sns_general_progress_longText)) }

    /** What follows a step's intro: the step's own screen. */
    @JvmField
    var d: (() -> Unit)? = null

    private var busy = false

    private val storage = mutableMapOf<String, Any>()
    private var failure: Exception? = null
    private var result: TerminationResult? = null
    private var document: Document? = null
    private var mrtdDocument: MrtdDocument? = null
    private var nfcEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_main)
        // The SDK's support entry: the sheet with the support contacts.
        findViewById<View>(R.id.sns_support).setOnClickListener { NormeLinSheet().show(supportFragmentManager, "NormeLinSheet") }
        val session = intent.getParcelableExtra<SNSSession>(EXTRA_SESSION)
        if (session == null) {
            finish()
            return
        }
        this.session = session
        ImageAssets.serviceLocator = serviceLocator
        ui.LocaleProvider.sessionLocale = session.locale
        repository = SnsRepository.create(this, session.accessToken, session.locale, ::changeState)
        logger = ServiceLoggerRepository(SnsRepository.retrofit(this, session.accessToken).create(ServiceLoggerApi::class.java))
        viewModel = ViewModelProvider(this, ViewModelFactory(this, serviceLocator))[SNSAppViewModel::class.java]
        observe(viewModel)
        startVerification()
    }

    override fun startVerification() {
        session ?: return
        failure = null
        supportFragmentManager.findFragmentById(R.id.sns_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        viewModel.onLoad()
    }

    /** The SDK's flow failed: logged to the service, then the network or the fatal error screen. */
    private fun showError(thrown: Exception) {
        // A use case's failure has been through the SDK's error handling already.
        val e = if (thrown is SdkException) thrown else handleError(repository, thrown)
        failure = e
        lifecycleScope.launch {
            SendLogUseCase(serviceLocator)(SendLogUseCase.LogInput(LogLevel.Error, e, "The session could not be prepared"))
        }
        if (e is SdkException.WrappedException) {
            showScreen(NetworkErrorFragment().apply { arguments = bundleOf("arg_error" to IdentityResult.Failure(e)) }, "NetworkErrorFragment")
        } else {
            showScreen(ErrorFragment().apply { arguments = bundleOf("arg_error" to IdentityResult.Error(e)) }, "ErrorFragment")
        }
    }

    /** The flow's model and what the host shows of it. */
    private fun observe(model: SNSAppViewModel) {
        model.stringsLiveData.observe(this, SnsCallback(this, 0))
        model.stringsLiveData.observe(this) { if (state == SNSSDKState.Initial) changeState(SNSSDKState.Ready) }
        // What follows a step's intro: the step's own screen (the SDK's step screens' hub case).
        model.stepLiveData.observe(this) { step -> d = { openStep(step) } }
        model.stepLiveData.observe(this, SnsCallback(this, 1))
        // The SDK's merged observers: the dictionaries (StateObserver kind 1), the progress
        // (ScreenObserver kind 2) and the busy flag that holds back (ObserverDispatcher kind 4).
        model.sdkDictLiveData.observe(this, StateObserver(this, 1))
        model.loadingLiveData.observe(this, ScreenObserver(this, 2))
        model.busyLiveData.observe(this, ObserverDispatcher(this, 4))
        model.errorLiveData.observe(this) { it?.let(::showError) }
        // The service's terms of the session: the status screen opens them until the applicant accepts them.
        model.agreementLiveData.observe(this) { storage["agreement"] = it }
        model.configLiveData.observe(this) { config ->
            this.config = config
            lifecycleScope.launch {
                (GetApplicantUseCase(serviceLocator)(GetApplicantUseCase.Params(false)) as? Either.Right)?.let { applicant = it.value }
            }
        }
        model.applicantStatusLiveData.observe(this) { data ->
            applicant = data.applicant
            F(ApplicantStatusFragment(), "ApplicantStatusFragment")
        }
    }

    /**
     * A step's own screen, once its intro was shown: the applicant-data form, the code sent to the
     * phone or e-mail, the selfie (the face check, or the video when the step asks for one), the
     * questionnaire, and a document's photos (the document selector where the set has several
     * document types, else the photo preview), each with the step's document set.
     */
    private fun openStep(step: SnsStepData) {
        val document = DocumentType(step.step)
        val set = applicant?.requiredIdDocs?.docSets?.firstOrNull { it.idDocSetType == document }
        val args = bundleOf(BaseViewModel.ARG_DOCUMENT to document)
        when {
            step.step == "QUESTIONNAIRE" -> F(SNSQuestionnaireFragment(), "SNSQuestionnaireFragment")
            // The form's data taken by the service: the step is done, on to the next one.
            document.a() -> ApplicantDataFragment().apply { arguments = args }.let { form ->
                F(form, "ApplicantDataFragment")
                supportFragmentManager.executePendingTransactions()
                form.viewModel.successEvent.observe(this) { it?.getContentIfNotHandled()?.let { l() } }
            }
            step.step == "PHONE_VERIFICATION" || step.step == "EMAIL_VERIFICATION" -> F(SendVerificationFragment().apply {
                arguments = args.apply {
                    putSerializable(SendVerificationFragment.VALIDATION_IDENTIFIER,
                        if (step.step == "PHONE_VERIFICATION") ValidationIdentifierType.PHONE else ValidationIdentifierType.EMAIL)
                }
            }, "SendVerificationFragment")
            document.e() && set != null && !set.isPhotoRequirementSet -> videoSelfie.launch(
                Intent(this, SNSVideoSelfieActivity::class.java)
                    .putExtra(EXTRA_SESSION, session)
                    .putExtra("EXTRA_TYPE", set.types.firstOrNull() ?: step.step)
                    .putExtra("EXTRA_ID_DOC_SET_TYPE", step.step),
            )
            document.e() -> F(SNSLiveness3dFaceFragment().apply { arguments = bundleOf("EXTRA_ID_DOC_SET_TYPE" to step.step) }, "SNSLiveness3dFaceFragment")
            (set?.types?.size ?: 0) > 1 -> F(DocumentSelectorFragment().apply { arguments = args }, "DocumentSelectorFragment")
            else -> F(PreviewFragment().apply { arguments = args }, "PreviewFragment")
        }
    }

    /**
     * The video selfie's clip: previewed, and sent as the selfie step's document (the video step's upload,
     * ClickDispatcher kind 6), then on to the next step; no clip leaves the step as it is.
     */
    private val videoSelfie = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("EXTRA_FILE") ?: return@registerForActivityResult
        val screen = VideoSelfieFragment()
        screen.viewModel = VideoSelfieViewModel(Document(DocumentType("SELFIE"), null), UploadDocumentUseCase(serviceLocator))
        screen.viewModel.recordedFile.value = File(path)
        screen.viewModel.phrase = result.data?.getStringExtra("EXTRA_PHRASE")
        screen.viewModel.uploadResult.observe(this) { sent ->
            when (sent) {
                is Either.Right -> l()
                is Either.Left -> showError(sent.error)
            }
        }
        // The clip's preview: ScreenObserver kind 6 plays the recorded clip through ExoPlayer,
        // StateObserver kind 5 shows it unless the step fell back (no clip or phrase).
        val preview = VideoPreviewFragment()
        preview.viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            screen.viewModel.recordedFile.observe(owner, ScreenObserver(preview, 6))
            Transformations.map(screen.viewModel.fallbackMode) { !it }.observe(owner, StateObserver(preview, 5))
        }
        F(preview, "VideoPreviewFragment")
        ClickDispatcher(screen, 6).onClick(null)
    }

    override fun sdkComponent(): ErrorRepository = serviceLocator

    override fun showScreen(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.sns_container, fragment, tag).commitAllowingStateLoss()
    }

    /** The service's texts of the session (strings, dictionaries). */
    fun u(): ResourceText = ResourceText

    fun B(): SNSProgressView? = findViewById(R.id.sns_progress)

    /** A text by its resource: the service's string of that name, else the app's. */
    fun v(id: Int): String = ResourceText.s[resources.getResourceEntryName(id)] ?: getString(id)

    /** The key of a step's intro: shown once per step, scene and document type. */
    fun D(step: String?, scene: String?, docType: String?): String = listOf(step, scene, docType).joinToString("|")

    /** Shows a screen of the flow. */
    fun F(fragment: Fragment, tag: String) = showScreen(fragment, tag)

    /** While busy, back does not leave the flow. */
    fun f(busy: Boolean) {
        this.busy = busy
    }

    /** A step was done: on to the next document (or the applicant's status). */
    fun l() = viewModel.onStepCompleted()

    override fun onBackPressed() {
        if (!busy) super.onBackPressed()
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

    /** The chip read's callback (MrtdReadFragment's, ObserverDispatcher kind 6): what the reader hands a chip to. */
    var isoDepCallback: ((IsoDep) -> Unit)? = null
        private set

    override fun setIsoDepCallback(callback: (IsoDep) -> Unit) {
        isoDepCallback = callback
    }

    override fun setEnabled(enabled: Boolean) {
        nfcEnabled = enabled
    }

    override fun setVisible(visible: Boolean) {}

    /** A document with a chip was uploaded and NFC is on: the chip read follows, for that document's image. */
    override fun setState(state: MrtdDocument) {
        mrtdDocument = state
        F(MrtdReadFragment().apply {
            arguments = bundleOf("ARGS_APPLICANT" to state.applicantId, "ARGS_MRTDSEED" to state.mrtdSeed, "ARGS_COUNTRY" to state.country,
                "ARGS_IDDOCTYPE" to state.idDocType, "ARGS_IMAGE_ID" to state.imageId)
        }, "MrtdReadFragment")
    }

    /** A document picked on a screen (the status list's, a capture step left without a photo): its step opens, from its intro. */
    override fun setDocument(document: Document) {
        this.document = document
        f.removeAll { it.startsWith("${document.type.value}|") }
        viewModel.onDocumentClicked(document)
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

    /** The flow again from where the applicant stands (the status screen's Continue, the chip read's skip). */
    override fun retry() = startVerification()

    override fun proceed() = l()

    /** A capture screen's step (its document set, side and document): the step's intro was shown before its screen, so it goes on at once. */
    override fun startVerification(
        applicantId: String, country: String, mrtdSeed: String?, allowRetry: Boolean, onComplete: () -> Unit,
    ) = onComplete()

    /** The intro's Continue: the intro closes and the step's screen follows. */
    override fun startNfc() {
        supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        d?.invoke()
    }

    override fun setListener(listener: IdentityResult) {}

    override fun openWebPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val EXTRA_SESSION = "sns_extra_session"

        const val h = 0
    }
}
