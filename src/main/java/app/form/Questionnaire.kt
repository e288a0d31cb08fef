/*
 * Questionnaire whose sections map holds untyped values, marked @RawValue so Parcelize writes them
 * unchecked.
 */
package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.google.gson.annotations.SerializedName as b_2

@Parcelize
data class Questionnaire(@b_2("id") val id: String?, @b_2("sections") var sections: MutableMap<String, @RawValue Any?>?) :
    Parcelable
