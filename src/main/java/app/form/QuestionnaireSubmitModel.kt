/*
 * Submission body with an id and a list of questionnaires; made with no arguments, the id is null
 * and the list is empty.
 */
package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class QuestionnaireSubmitModel(
    @b_2("id") val id:String?=null,
    @b_2("questionnaires") val questionnaires:List<Questionnaire>?=ArrayList()
) : Parcelable {
        /**
         * Returns a new model with the same id and the given list.
         */
        fun withQuestionnaires(questionnaires: List<Questionnaire>?):QuestionnaireSubmitModel{
            return QuestionnaireSubmitModel(id,questionnaires)
        }

}
