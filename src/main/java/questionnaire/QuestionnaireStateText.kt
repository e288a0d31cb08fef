package questionnaire

import android.content.Context
import app.form.FieldValidator

/**
 * Validates the state's field; the key is passed separately and may be null.
 */
fun validate(questionnaireState: QuestionnaireState, context: Context, key: String?): String =
    FieldValidator.validate(
        questionnaireState.field,
        context,
        key
    )
