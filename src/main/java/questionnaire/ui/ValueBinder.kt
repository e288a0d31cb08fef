/*
 * Moves answers both ways: bindValue fills views, collectValue writes them back.
 */
package questionnaire.ui

import app.form.Questionnaire

internal interface ValueBinder {
    fun bindValue(questionnaire: Questionnaire)

    fun collectValue(paths: Questionnaire): Questionnaire
}
