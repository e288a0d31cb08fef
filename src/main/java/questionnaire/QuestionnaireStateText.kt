/*
 * Validates a state by passing its form item, the context and the key to the form-level validate.
 */
package questionnaire

import android.content.Context

fun validate(questionnaireState: QuestionnaireState, context: Context, key: String?): String =
    app.form.validate(
        questionnaireState.field,
        context,
        key
    )
