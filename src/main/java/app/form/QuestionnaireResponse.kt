/*
 * One submitted questionnaire response as nullable, Gson-mapped, parcelable fields, keeping the
 * stored record id ("_id") apart from the response id ("id"); modifiable is kept as text.
 */
package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class QuestionnaireResponse(
    @b_2("_id") val recordId: String?,
    @b_2("id") val responseId: String?,
    @b_2("clientId") val clientId: String?,
    @b_2("modifiable") val modifiable:String?,
    @b_2("createdAt") val createdAt: String?,
    @b_2("title") val title: String?,
    @b_2("desc") val description: String?,
    @b_2("sections") val sections: List<Section>?
):Parcelable {

    /**
     * Uses the JSON key names, not the Kotlin property names, in its output.
     */
    override fun toString(): String {
        return "QuestionnaireResponse(_id=$recordId, id=$responseId, clientId=$clientId, modifiable=$modifiable, " +
                "createdAt=$createdAt, title=$title, desc=$description, sections=$sections)"
    }
}
