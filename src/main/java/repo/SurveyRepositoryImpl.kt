/*
 * Implements survey access over the remote services API, fetching the active survey and posting a
 * user's answers. Submitting first looks up the remote user id from the stored user's email, then
 * sends it with the quiz id, chosen variant ids and free text as one JSON body.
 */
package repo

import app.api.SurveyApi
import com.landedor.entity.survey.Survey
import api.remote.ServicesApi
import app.storage.SessionStore
import app.ui.CommonUtils

class SurveyRepositoryImpl(
    private val api: ServicesApi,
    private val prefs: SessionStore
) : SurveyApi {

    override suspend fun submitSurveyAnswers(quizId: Int, variantIds: List<Int>, text: String?) {
        // The !! throws a NullPointerException if the session store holds no user, so nothing is
        // sent in that case.
        val userId = api.getIntercomUserId(prefs.getUser()!!.email).data
        val body = CommonUtils.toJsonBody(
            items = arrayOf(
                "user_id" to userId,
                "quiz_id" to quizId,
                "variants_ids" to variantIds,
                "text" to text
            ),
            returnNull = false
        )
        api.answerQuiz(body)
    }

    override suspend fun getSurvey(): Survey {
        val response = api.getActiveSurvey()
        return response.data
    }
}
