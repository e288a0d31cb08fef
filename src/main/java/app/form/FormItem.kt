/*
 * Parcelable form field read from Gson JSON, where "desc" maps to description and choice options
 * are nested; every field is nullable, so absent JSON keys stay null.
 */
package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class FormItem(
    @b_2("id") val id: String?,
    @b_2("title") val title: String?,
    @b_2("desc") val description: String?,
    @b_2("type") val type: String?,
    @b_2("required") val required: Boolean?,
    @b_2("format") val format:String?,
    @b_2("placeholder") val placeholder:String?,
    @b_2("condition") val condition:String?,
    @b_2("options") val options: List<ChoiceOption>?
) : Parcelable {

    /**
     * Labels fields by their JSON names and prints null fields as "null".
     */
    override fun toString(): String {
        return "Item(id=$id, title=$title, desc=$description, type=$type, required=$required, " +
                "format=$format, placeholder=$placeholder, condition=$condition, options=$options)"
    }
}
