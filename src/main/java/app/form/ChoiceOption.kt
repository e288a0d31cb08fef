package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * An option with a stored value and a display title.
 */
@Parcelize
data class ChoiceOption (
    @b_2("value") val value:String?,
    @b_2("title") val title:String?
): Parcelable {

    /**
     * Returns only the title, or empty text when it is null.
     */
    override fun toString(): String {
        return  title ?:""
    }
}
