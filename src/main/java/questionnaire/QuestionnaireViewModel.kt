/*
 * Backs a questionnaire screen by holding the questionnaire response, the submit model and
 * countries data in LiveData, each seeded from SavedStateHandle first and from the constructor
 * arguments otherwise. evaluateCondition decides whether a condition string holds. It resolves
 * each comparison against the answers in the first questionnaire of the submit model, writes true
 * or false back into the text, and runs the result through a right-to-left shunting-yard pass and
 * a postfix evaluator. submitForm and uploadFiles run use cases on viewModelScope and set the busy
 * flag around them. They publish their outcomes through submitResult, errors, uploadResult and the
 * inherited error events.
 */
package questionnaire

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.SdkRepository
import app.applicant2.QuestionnaireInfoUseCase
import app.applicant2.RequestQuestionnaireUseCase
import app.applicant2.SubmitQuestionnaireUseCase
import app.applicant2.UploadDocumentUseCase
import app.core.BaseStatusViewModel
import app.base.SavedStateProperty
import app.domain.DocumentProvider
import app.domain.SendLogUseCase
import app.form.ConditionExpression
import app.form.Questionnaire
import app.form.QuestionnaireResponse
import app.form.QuestionnaireSubmitModel
import app.form.getItemValue
import app.form.getItemValues
import app.form.parsePair
import app.form2.ConsumableEvent
import app.identity2.DocumentInfo
import picker.OptionPicker.QuestionnaireOption
import app.ui2.resolveUri
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import java.io.File
import java.util.Stack
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import logging.Logger as Logger2
import util.either.Either

class QuestionnaireViewModel(
    savedStateHandle: SavedStateHandle,
    internal val questionnaireLoader: RequestQuestionnaireUseCase,
    private val submitUseCase: SubmitQuestionnaireUseCase,
    private val uploadUseCase: UploadDocumentUseCase,
    internal val infoUseCase: QuestionnaireInfoUseCase,
    internal val configProvider: SendLogUseCase,
    private val dispatcherProvider: SdkRepository,
    internal val documentProvider: DocumentProvider,
    initialResponse: QuestionnaireResponse?,
    initialSubmitModel: QuestionnaireSubmitModel?,
    initialCountriesData: CountriesData?
) : BaseStatusViewModel(dispatcherProvider) {

    //region properties
    private val _errors = MutableLiveData<Exception>()

    /**
     * Holds a one-shot value: submitForm sets a result and then immediately sets null, so later
     * observers see null instead of an old result.
     */
    private val _submitResult = MutableLiveData<SubmitResult>()

    /**
     * The values under these keys survive process recreation; at construction the LiveData fields
     * below read them before the constructor arguments.
     */
    internal var _savedQuestionnaireResponse: QuestionnaireResponse? by SavedStateProperty(
        savedStateHandle,
        "KEY_QUESTIONNAIRE_RESPONSE"
    )

    internal var _savedSubmitModel: QuestionnaireSubmitModel? by SavedStateProperty(
        savedStateHandle,
        "KEY_QUESTIONNAIRE_SUBMIT_MODEL"
    )

    internal var _savedCountryData: CountriesData? by SavedStateProperty(
        savedStateHandle,
        "KEY_COUNTRIES_DATA_MODEL"
    )

    /**
     * A saved value takes priority, so a restored screen keeps its state even when the constructor
     * passes a fresh initialResponse.
     */
    private val _questionnaireResponse = MutableLiveData<QuestionnaireResponse?>(
        _savedQuestionnaireResponse ?: initialResponse
    )
    private val _submitModel = MutableLiveData<QuestionnaireSubmitModel?>(
        _savedSubmitModel ?: initialSubmitModel
    )

    private val _countriesData = MutableLiveData<CountriesData?>(
        _savedCountryData ?: initialCountriesData
    )

    private val _uploadResult = MutableLiveData<UploadResult>()

    private val _pendingEvents = MutableLiveData<DeleteResult>()

    val errors get() = _errors
    val submitResult get() = _submitResult
    val questionnaireResponse get() = _questionnaireResponse
    val submitModel get() = _submitModel
    val countriesData get() = _countriesData
    internal val uploadResult get() = _uploadResult
    val pendingEvents get() = _pendingEvents
    //endregion

    //region functions
    private suspend fun buildDocumentFiles(
        context: Context,
        uriList: List<Uri>,
        documentType: String
    ): List<DocumentInfo> {
        return uriList.filter { uri -> !uri.path.isNullOrEmpty() }.map { uri ->
            val filePath = resolveUri(uri, context)
            val filePathRaw = if (filePath?.startsWith("file://") == true
                || filePath?.isNotEmpty() == true
            )
                filePath else null
            val file = filePathRaw?.replace("file://", "")?.let { File(it) }

            // The same File is used as both the document and the raw file, and the label is always
            // "OTHER", whatever the type.
            DocumentInfo(
                document = file,
                rawFile = file,
                type = documentType,
                label = "OTHER"
            )
        }
    }

    internal fun reportFileError(exception: Exception?) {
        // Launching with the NonCancellable context detaches the job from viewModelScope's Job, so
        // clearing the ViewModel does not cancel the log send; a null exception sends nothing.
        viewModelScope.launch(NonCancellable) { exception?.let { sendLog(it, "Send file error") } }
    }

    /**
     * Picks the submit-model questionnaire whose id equals the response's responseId; when none
     * matches, it returns a new Questionnaire with that id and null sections rather than null.
     */
    fun getCurrentCountry(): Questionnaire {
        val responseId = _questionnaireResponse.value?.responseId

        return _submitModel.value?.questionnaires?.find { it.id == responseId }
            ?: Questionnaire(id = responseId, sections = null)
    }

    fun evaluateCondition(input: String?): Boolean {
        // An absent or empty condition counts as satisfied.
        if (input.isNullOrEmpty()) return true

        var condition = input

        val conditionExpressions = arrayListOf<ConditionExpression>()
        // Each operand between || and && becomes one expression; "!=" is tested before "=" because
        // every "!=" statement also contains "=". Statements that parsePair cannot split yield no
        // expression and stay in the text unchanged.
        input.split("||", "&&").forEach { statement ->
            val conditionExpression = when {
                statement.contains("!=") -> {
                    val args = statement.split("!=")
                    val conditionDivided = parsePair(args[0], ".")
                    conditionDivided?.let {
                        ConditionExpression.NotEqualsCondition(
                            statement,
                            it.key.trim(),
                            conditionDivided.value.trim(),
                            args[1]
                        )
                    }
                }
                statement.contains("=") -> {
                    val args = statement.split("=")
                    val conditionDivided = parsePair(args[0], ".")
                    conditionDivided?.let {
                        ConditionExpression.EqualsCondition(
                            statement,
                            it.key.trim(),
                            conditionDivided.value.trim(),
                            args[1]
                        )
                    }
                }
                else -> {
                    val conditionDivided = parsePair(statement, ".")
                    conditionDivided?.let {
                        ConditionExpression.TruthCondition(
                            statement,
                            it.key.trim(),
                            conditionDivided.value.trim()
                        )
                    }
                }
            }

            conditionExpression?.also { conditionExpressions.add(conditionExpression) }
        }

        // Answers are always looked up in the first questionnaire of the submit model, whatever
        // getCurrentCountry would select.
        conditionExpressions.forEach { expression ->
            val questionnaire = _submitModel.value?.questionnaires?.firstOrNull()
            val value = questionnaire?.let {
                getItemValue(it, expression.key, expression.value)
            }
            val values = questionnaire?.let {
                getItemValues(it, expression.key, expression.value)
            }
            // A match counts against either the single value or the list of values. Truth requires
            // a non-empty value other than "false", or a non-empty list. Not-equals requires that
            // neither one matches.
            val result = when (expression) {
                is ConditionExpression.EqualsCondition ->
                    value == expression.expected.trim() || values?.contains(expression.expected.trim()) == true
                is ConditionExpression.TruthCondition ->
                    (!value.isNullOrEmpty() && value != "false") || values?.isNotEmpty() == true
                is ConditionExpression.NotEqualsCondition ->
                    value != expression.expected.trim() && values?.contains(expression.expected.trim()) != true
            }
            // The padding spaces keep the substituted boolean a separate token for the space split
            // in convertToPostfix; every occurrence of an identical statement gets the same
            // result.
            condition = condition?.replace(expression.expression, " $result ")
        }

        val operators = OperatorTable()
        val postfix = convertToPostfix(condition?.trim() ?: "true", operators)

        return evaluatePostfix(postfix, operators)
    }

    /**
     * This is a shunting-yard pass that scans from right to left, so ")" opens a group and "("
     * closes it. Tokens true, &&, false produce "false true &&", which evaluatePostfix reads from
     * left to right.
     */
    private fun convertToPostfix(
        expression: String,
        operators: OperatorTable): String {
        val output = arrayListOf<String>()
        val stack = Stack<String>()
        val tokens = expression.split(" ")
        // tokens are read from right to left
        tokens.reversed().forEach {
            when (it) {
                "true", "false" -> output.add(it)
                "(" -> {
                    // Parentheses must be balanced: a "(" with no pending ")" makes peek throw on
                    // the empty stack.
                    while (stack.peek() != ")")
                        output.add(stack.pop())

                    stack.pop()
                }
                ")" -> stack.push(it)
                else ->  {
                    // Operators of equal or higher precedence leave the stack first; any token
                    // that is not a boolean or a parenthesis is treated as an operator here.
                    while (!stack.isNullOrEmpty() && operators.precedenceOf(stack.peek()) >= operators.precedenceOf(it))
                        output.add(stack.pop())

                    stack.push(it)
                }
            }
        }

        while (stack.isNotEmpty())
            output.add(stack.pop())

        return output.joinToString(" ")
    }

    private fun evaluatePostfix(
        expression: String,
        operators: OperatorTable
    ): Boolean {
        val stack = Stack<Boolean>()

        // Tokens missing from the operator map go through toBoolean, so only "true", in any case,
        // pushes true and everything else pushes false. The first pop is the right-hand operand
        // written in the text, because the scan was reversed.
        expression.split(" ").forEach { token ->
            operators.operators[token]?.also { operator ->
                val operand1 = stack.pop()
                val operand2 = stack.pop()

                stack.push(operator(operand1, operand2))
            } ?: stack.push(token.toBoolean())
        }

        return stack.pop()
    }

    fun submitForm(andContinue: Boolean) {
        // Without a submit model there is nothing to send, and the busy flag is left untouched.
        if (_submitModel.value == null)
            return

        _isBusy.value = true
        viewModelScope.launch {
            try {
                _submitModel.value?.also { questionnaireSubmitModel ->
                    val result = submitUseCase.submitQuestionnaire(questionnaireSubmitModel)

                    // A failed Result goes to errors. Exceptions thrown inside the block take the
                    // catch path to the error events instead.
                    if (result.isFailure) {
                        _errors.value = result.exceptionOrNull() as Exception?
                    } else {
                        // Observers that are active receive the SubmitResult when it is set. The
                        // null that follows keeps a re-subscribing observer from acting on it
                        // twice.
                        result.getOrNull()?.also { questionnaireResponse ->
                            _submitResult.value =
                                SubmitResult(questionnaireResponse, andContinue)
                            // consumable event
                            _submitResult.value = null
                        }
                    }
                }
            } catch (error: Exception) {
                Logger2.logError(error)
                _errorEvents.postValue(
                    ConsumableEvent(error)
                )
            } finally {
                // The busy flag is cleared on success, failure and thrown exceptions alike.
                _isBusy.value = false
            }
        }
    }

    fun selectCountry(questionnaire: Questionnaire) {
        // The submit model is narrowed to the single chosen questionnaire and saved, so the choice
        // survives recreation; a null model stays null.
        _submitModel.value = _submitModel.value?.withQuestionnaires(
            listOf(questionnaire)
        )
        _savedSubmitModel = _submitModel.value
    }

    var isBusy = false
    var onOptionsLoaded: ((List<QuestionnaireOption>?, (Int?) -> Unit?) -> Unit)? = null
    var onFieldChanged: ((QuestionnaireState?, Int?) -> Unit)? = null

    fun uploadFiles(context: Context, itemId: String, uris: List<Uri>) {
        _isBusy.value = true
        viewModelScope.launch {
            // If no document info is provided, nothing is uploaded, but invokeOnCompletion still
            // clears the busy flag.
            documentProvider.provideDocument().getOrNull()?.also { docInfo ->
                val document = Document(DocumentType("QUESTIONNAIRE"), null)
                // The provided label is used as the type of every file and as the requiredId.
                val documentToUpload = buildDocumentFiles(context, uris, docInfo.label.orEmpty())
                val result = uploadUseCase.upload(
                    UploadDocumentUseCase.UploadDocumentParams(
                        idDoc = document,
                        requiredId = docInfo.label,
                        documents = documentToUpload
                    )
                )
                when (result) {
                    is Either.Right -> {
                        // The itemId is carried along so an observer can attach the uploaded
                        // result to the field that asked for it.
                        this@QuestionnaireViewModel._uploadResult.value = UploadResult(
                            itemId, result.value
                        )
                    }
                    is Either.Left ->
                        reportFileError(result.error)
                }
            }
        }.invokeOnCompletion { _isBusy.value = false }
    }
    //endregion

    data class SubmitResult(
        val questionnaireResponse: QuestionnaireResponse,
        val andContinue: Boolean,
    )
}
