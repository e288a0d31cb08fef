/*
 * Fetches a Survey and submits the chosen answer ids for a survey id, with an optional free-text
 * answer.
 */
package app.api

import com.landedor.entity.survey.Survey

interface SurveyApi {

    suspend fun getSurvey(): Survey

    suspend fun submitSurveyAnswers(surveyId: Int, answerIds: List<Int>, customAnswer: String?)

}
