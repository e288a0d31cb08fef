/*
 * Carries a target type, identifier type and identifier as a Gson-mapped value that Android can
 * pass between components in a Parcel.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestCode(
    @SerializedName("targetType")
    private val targetType: String,
    @SerializedName("identifierType")
    private val identifierType: String,
    @SerializedName("identifier")
    private val identifier: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three strings are written in constructor order, and createFromParcel must read them
        // back in that same order.
        parcel.writeString(targetType)
        parcel.writeString(identifierType)
        parcel.writeString(identifier)
    }

    companion object CREATOR : Parcelable.Creator<RequestCode> {
        override fun createFromParcel(parcel: Parcel): RequestCode {
            // Each !! throws if its string reads back as null.
            return RequestCode(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RequestCode?> {
            return arrayOfNulls(size)
        }
    }
}
