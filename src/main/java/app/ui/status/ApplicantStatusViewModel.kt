/*
 * Loads an applicant's data and the SDK config, sorts the applicant into one of five screen
 * states, and publishes a matching status item to uiState for the status screen. loadStatus is the
 * main path: it cancels any pending refresh timer, fetches applicant data and then config, and
 * derives a Status from the review status, the review result, config skip flags and per-document
 * flags. It then either builds texts and document rows or calls onFinished for COMPLETED, and
 * reschedules a timer that reruns loadStatus every two minutes through viewModelScope. The screen
 * sets the onFinished, onDismiss and onMessage callbacks, and the continue and terms handlers read
 * the state that the last load saved.
 */
package app.ui.status

import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.applicant2.ApplicantSession
import app.applicant2.GetApplicantDataUseCase
import app.domain.GetConfigUseCase
import app.form2.ConsumableEvent
import app.identity2.Applicant
import app.identity2.FormUtils
import app.identity2.ReviewAnswer
import app.identity2.ReviewRejectType
import app.ui.input.StepState
import app.ui2.TextFormatter
import app.usecase.execute
import app.util.mapReviewStatus
import app.core.BaseStatusViewModel
import com.google.gson.Gson
import com.ixrevan.sns.core.data.model.Document
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ui.documents.SNSDocumentViewItem as DocumentViewItem
import util.either.Either
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * requestExecutor runs GetConfigUseCase, whose config, parsed with gson through FormUtils, decides
 * whether pending, retry and final states are skipped straight to COMPLETED.
 */
internal class ApplicantStatusViewModel(
    private val resources: TextFormatter,
    sdkRepository: SdkRepository,
    private val applicantLoader: GetApplicantDataUseCase,
    val statusRepository: ApplicantSession,
    private val requestExecutor: GetConfigUseCase,
    val config: ApplicantStatusParams,
    private val gson: Gson,
) : BaseStatusViewModel(sdkRepository) {

    companion object {
        /**
         * Two minutes in milliseconds (120000), used both as the first delay and as the period of
         * the refresh timer.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(2)

        private const val ZERO = 0
    }

    /**
     * Starts as EmptyStatusItem, and loadStatus treats that value as "nothing shown yet" when
     * deciding whether to show the loading indicator.
     */
    val uiState = MutableStateFlow<StatusItem>(StatusItem.EmptyStatusItem())

    /**
     * Invoked when a load resolves to COMPLETED; onDismiss runs after the continue action
     * finishes, and onMessage receives the session's terms content.
     */
    var onFinished: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var onMessage: ((String) -> Unit)? = null

    /**
     * Applicant data of the last load that had at least one document; it stays null until such a
     * load succeeds, and while it is null the continue tap does nothing.
     */
    private var loadedResult: GetApplicantDataUseCase.ApplicantData? = null
    private var lastStatus: Status? = null
    var statusJob: Job? = null

    private enum class Status { INITIAL, INCOMPLETE, PENDING, REJECTED, COMPLETED }

    private data class Params(val status: Status, val applicant: Applicant, val documents: List<Document>)

    init {
        Logger.info("Applicant status is created")
    }

    suspend fun loadStatus() {
        Logger.debug("Cancel status update timer")
        refreshTimer?.cancel()
        refreshTimer = null

        // Only the first load shows the loading indicator, so periodic refreshes replace the
        // screen without a spinner.
        val isFirstLoading = uiState.value is StatusItem.EmptyStatusItem

        loadingLiveData.postValue(isFirstLoading)

        // Fetched before the config; if the config then fails, this result is dropped and only the
        // config error is shown.
        val result = applicantLoader.fetchApplicantData(true)

        when (val exOrAppId = requestExecutor.execute(GetConfigUseCase.Params())) {
            is Either.Left -> {
                loadingLiveData.postValue(false)
                showError(exOrAppId.value)
            }
            is Either.Right -> {
                val config = exOrAppId.value
                loadingLiveData.postValue(false)
                result.onSuccess { applicantData ->
                    loadingLiveData.setValue(false)
                    val applicant = applicantData.applicant
                    val documents = applicantData.documents
                    val reviewAnswerGreen = ReviewAnswer.Green
                    val params =
                        when {
                            // With no documents params stays null, so nothing is published,
                            // loadedResult and lastStatus keep their old values, and no refresh is
                            // scheduled.
                            documents.isEmpty() -> null
                            else -> {
                                Logger.debug("On Load Data Success for applicant: ${applicant.id}")

                                Logger.debug("Review status: ${applicant.review.status} result=${applicant.review.result}")
                                // Branches follow the declaration order of the review status values
                                val status = when (applicant.review.status.ordinal) {

                                    // These ordinals show COMPLETED instead of PENDING when the
                                    // config's skipPendingStatus flag is set.
                                    1, 3 ->
                                        if (FormUtils.skipPendingStatus(config, gson)) {
                                            Status.COMPLETED
                                        } else {
                                            Status.PENDING
                                        }

                                    2 -> {
                                        val reviewResult = applicant.review.result
                                        when {
                                            // Example: a non-Green answer with a non-Final reject
                                            // type gives PENDING if every document is still
                                            // reviewing, otherwise COMPLETED when retry is
                                            // skipped, else REJECTED; a Green answer or a Final
                                            // reject gives COMPLETED when final is skipped, else
                                            // REJECTED, and the REJECTED rendering then tells the
                                            // two apart.
                                            reviewResult?.reviewAnswer != reviewAnswerGreen &&
                                                reviewResult?.reviewRejectType != ReviewRejectType.Final ->
                                                when {
                                                    documents.all(Document::isReviewing) -> Status.PENDING
                                                    FormUtils.skipRetryStatus(config, gson) -> Status.COMPLETED
                                                    else -> Status.REJECTED
                                                }
                                            FormUtils.skipFinalStatus(config, gson) -> Status.COMPLETED
                                            else -> Status.REJECTED
                                        }
                                    }

                                    else -> when {
                                        // Example with three documents: none submitted gives
                                        // INITIAL, two submitted gives INCOMPLETE, all three gives
                                        // PENDING.
                                        documents.none(Document::isSubmitted) -> Status.INITIAL
                                        !documents.all(Document::isSubmitted) -> Status.INCOMPLETE
                                        else -> Status.PENDING
                                    }
                                }

                                Logger.debug("Show screen for the following documents: ${documents.joinToString { it.type.a }}. Status: $status")
                                Params(status, applicant, documents)
                            }
                        }
                    if (params != null) {
                        // Saved before rendering, because the REJECTED branch reads the data back
                        // from loadedResult and onContinueClicked needs it later.
                        loadedResult = applicantData
                        lastStatus = params.status
                        Logger.verbose("SNSVerificationViewModel.showApplicantStatus: ${params.status}")
                        when (params.status) {
                            Status.INITIAL -> {
                                loadingLiveData.setValue(false)
                                uiState.value = StatusItem.TextStatusItem(
                                    resources.format("sns_status_INITIAL_title"),
                                    resources.format("sns_status_INITIAL_subtitle"),
                                    resources.format("sns_status_INITIAL_footerHtml"),
                                    params.documents.map { buildDocumentItem(it) },
                                    resources.format("sns_status_INITIAL_action_continue"))
                            }
                            Status.INCOMPLETE -> {
                                loadingLiveData.setValue(false)
                                uiState.value = StatusItem.TextStatusItem(
                                    resources.format("sns_status_INCOMPLETE_title"),
                                    resources.format("sns_status_INCOMPLETE_subtitle"),
                                    resources.format("sns_status_INCOMPLETE_footerHtml"),
                                    params.documents.map { buildDocumentItem(it) },
                                    resources.format("sns_status_INITIAL_action_continue"))
                            }
                            Status.PENDING -> {
                                loadingLiveData.setValue(false)
                                // Every row is forced to StepState.PENDING, so each shows the
                                // reviewing prompt whatever its own flags, and no action button is
                                // offered.
                                uiState.value = StatusItem.TextStatusItem(
                                    resources.format("sns_status_PENDING_title"),
                                    resources.format("sns_status_PENDING_subtitle"),
                                    resources.format("sns_status_PENDING_footerHtml"),
                                    params.documents.map { buildDocumentItem(it, StepState.PENDING) },
                                    null)
                            }
                            Status.REJECTED -> {
                                // loadedResult was set just above, so the destructured applicant
                                // and documents are the same ones this load produced.
                                val data = loadedResult
                                if (data != null) {
                                    val (applicant, documents) = data

                                    val statusItem =
                                        when (applicant.review.result?.reviewAnswer) {
                                            // A Green answer shows the approved screen with no
                                            // document rows.
                                            reviewAnswerGreen -> {
                                                StatusItem.LinkStatusItem(
                                                    resources.format("sns_status_APPROVED_title"),
                                                    resources.format("sns_status_APPROVED_subtitle"),
                                                    StepState.APPROVED,
                                                    resources.format("sns_status_APPROVED_footerHtml"))
                                            }
                                            else -> {
                                                when {
                                                    applicant.isFinalRejected() -> {
                                                        // A final rejection puts the final-reject text in
                                                        // the title slot and the moderator's comment,
                                                        // possibly null, as the subtitle.
                                                        StatusItem.LinkStatusItem(
                                                            resources.format("sns_status_FINAL_REJECT_subtitle"),
                                                            applicant.review.result?.moderationComment,
                                                            StepState.REJECTED,
                                                            resources.format("sns_status_FINAL_REJECT_footerHtml"))
                                                    }
                                                    applicant.isRetryRequired() -> {
                                                        // If every document is approved yet a retry is
                                                        // required, the moderator's comment (or the default
                                                        // reject subtitle when it is null or empty) is shown
                                                        // without rows; otherwise the generic reject texts
                                                        // are shown with every document's row so the user
                                                        // sees what to redo.
                                                        val allApproved = documents.all(Document::isApproved)
                                                        val statusItem =
                                                            if (allApproved) {
                                                                val moderationComment = applicant.review.result?.moderationComment.takeUnless(String?::isNullOrEmpty)
                                                                    ?: resources.format("sns_status_REJECT_subtitle")
                                                                StatusItem.LinkStatusItem(
                                                                    resources.format("sns_status_REJECT_title"),
                                                                    moderationComment,
                                                                    StepState.REJECTED,
                                                                    resources.format("sns_status_REJECT_footerHtml"))
                                                            }
                                                            else {
                                                                StatusItem.TextStatusItem(
                                                                    resources.format("sns_status_REJECT_title"),
                                                                    resources.format("sns_status_REJECT_subtitle"),
                                                                    resources.format("sns_status_REJECT_footerHtml"),
                                                                    emptyList(),
                                                                    null)
                                                            }
                                                        // Both item types have a settable items list, so the
                                                        // rows are assigned after choosing which item to
                                                        // build.
                                                        statusItem.apply {
                                                            items =
                                                                if (allApproved) emptyList()
                                                                else params.documents.map { buildDocumentItem(it) }
                                                        }
                                                    }
                                                    else -> {
                                                        // For any other result the checks run in order: all
                                                        // approved gives the approved texts, any rejected
                                                        // gives the reject texts, otherwise an empty item;
                                                        // each gets every document's row.
                                                        when {
                                                            documents.all(Document::isApproved) -> {
                                                                StatusItem.TextStatusItem(
                                                                    resources.format("sns_status_APPROVED_title"),
                                                                    resources.format("sns_status_APPROVED_subtitle"),
                                                                    resources.format("sns_status_APPROVED_footerHtml"),
                                                                    emptyList(),
                                                                    null)
                                                            }
                                                            documents.any(Document::isRejected) -> {
                                                                StatusItem.TextStatusItem(
                                                                    resources.format("sns_status_REJECT_title"),
                                                                    resources.format("sns_status_REJECT_subtitle"),
                                                                    resources.format("sns_status_REJECT_footerHtml"),
                                                                    emptyList(),
                                                                    null)
                                                            }
                                                            else -> {
                                                                StatusItem.EmptyStatusItem()
                                                            }
                                                        }.apply {
                                                            items = documents.map(::buildDocumentItem)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    uiState.value = statusItem
                                }
                            }
                            // COMPLETED leaves uiState unchanged and hands control to the screen,
                            // but the refresh below is still scheduled.
                            Status.COMPLETED -> onFinished?.invoke()
                        }
                        // loadStatus cancels the timer on entry, so it is rescheduled after every
                        // load that had documents to keep refreshes going.
                        scheduleStatusRefresh()
                    }
                }.onFailure { t -> showError(t as Exception) }
            }
        }
    }

    /**
     * While the screen is started (its status job): the refresh timer, and the service's status
     * flow, each status it tells reloading the screen.
     */
    suspend fun updateStatus() = EnableStatusObserverLambda(this)()

    /** The service told the applicant's status: the screen loads it. */
    suspend fun handleUseCaseSuccess() = loadStatus()

    /** Continue: the session's terms are accepted for the applicant, then the flow goes on. */
    fun onContinueClicked() {
        // Without a loaded result there is no applicant to continue with, so the tap is ignored.
        val data = loadedResult ?: return
        // onDismiss runs only after the continue lambda has finished in this coroutine.
        viewModelScope.launch {
            OnContinueClickedLambda(data, this@ApplicantStatusViewModel)()
            onDismiss?.invoke()
        }
    }

    /** A terms link in the status texts: the session's terms open over the status; a failure is logged. */
    fun onTermsLinksClicked() {
        try {
            // checkNotNull throws IllegalStateException when config.applicant or its content is
            // null; the catch hands that exception to TermsLinksErrorLambda in a coroutine.
            onMessage?.invoke(checkNotNull(config.applicant?.content) { "The session has no terms" })
        } catch (e: Exception) {
            viewModelScope.launch { TermsLinksErrorLambda(this@ApplicantStatusViewModel, e)() }
        }
    }

    /**
     * Both failure paths of loadStatus end here; the error is logged and pushed to the base
     * class's error events for the screen to show.
     */
    fun showError(e: Exception) {
        Logger.error(e, "Error when getting data...")
        _errorEvents.setValue(ConsumableEvent(e))
    }

    /**
     * Cancelled at the start of each load, on each reschedule and in onCleared, so at most one
     * timer from this view model is scheduled at a time.
     */
    var refreshTimer: Timer? = null

    fun scheduleStatusRefresh() {
        Logger.debug("Schedule status update timer")
        refreshTimer?.cancel()
        // The timer has its own non-daemon thread, so the task does not call loadStatus directly
        // but launches it into viewModelScope; it first fires after two minutes and then every two
        // minutes, though each run's load cancels it and schedules a new one.
        refreshTimer = Timer("Applicant state refresh", false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    viewModelScope.launch { loadStatus() }
                }
            }, REFRESH_INTERVAL_MILLIS, REFRESH_INTERVAL_MILLIS)
        }
    }

    override fun onCleared() {
        // Cancelling here stops the timer thread so no more loads are launched into the cleared
        // scope.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onCleared()
    }

    /**
     * Builds one document row: a title from the text resources with fallbacks, a step state, a
     * prompt, and an error flag set when the state is REJECTED.
     */
    private fun buildDocumentItem(it: Document, state: StepState? = null): DocumentViewItem {
        val docType = it.type
        // Tries the type-specific title key first; when that text is null or empty it falls back
        // by docType.b(), docType.e() and docType.a() to the IDENTITY, SELFIE or APPLICANT_DATA
        // title, and finally to the raw docType.a.
        val title = resources.format("sns_step_%s_title".format(docType.a))
            .takeUnless(CharSequence?::isNullOrEmpty)
                ?: when {
                    docType.b() -> resources.format("sns_step_%s_title".format("IDENTITY"))
                    docType.e() -> resources.format("sns_step_%s_title".format("SELFIE"))
                    docType.a() -> resources.format("sns_step_%s_title".format("APPLICANT_DATA"))
                    else -> null
                }
                ?: docType.a

        // An explicit state from the caller wins; otherwise the state comes from the document's
        // own review.
        val stepState = state ?: it.mapReviewStatus()

        val prompt =
            when (state) {
                // Only an explicit PENDING state overrides the document's flags; any other state,
                // including null, goes through the flag checks below.
                StepState.PENDING -> resources.format("sns_iddoc_status_reviewing")

                else -> {
                    when {
                        // Flags are checked in order rejected, approved, reviewing, submitted; a
                        // rejected document shows its review's b text with trailing newlines and
                        // outer whitespace removed, or null when there is none.
                        it.isRejected -> it.review?.b?.trimEnd('\n')?.trim()
                        it.isApproved -> null
                        it.isReviewing -> resources.format("sns_iddoc_status_reviewing")
                        it.isSubmitted -> resources.format("sns_iddoc_status_submitted")

                        else -> {
                            // For a document not yet submitted the type's prompt is tried, then
                            // the defaults prompt, and if both are missing or empty the raw type
                            // value is shown.
                            val prompt = "sns_step_%s_prompt".format(docType.a)
                            val defPrompt = "sns_step_%s_prompt".format("defaults")
                            (resources.format(prompt) ?: resources.format(defPrompt) ?: "")
                                .takeIf(CharSequence::isNotEmpty)
                                ?: docType.a
                        }
                    }
                }
            }

        return DocumentViewItem(stepState, title, prompt, stepState == StepState.REJECTED, it)
    }
}
