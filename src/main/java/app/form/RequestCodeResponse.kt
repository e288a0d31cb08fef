/*
 * Holds the reply to a code request, mapped from JSON by Gson, and moves it through a Parcel.
 * writeToParcel writes the seven strings and then the two nullable numbers. CREATOR reads them
 * back in exactly that order, so adding or moving a field needs the same change on both sides.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestCodeResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("createdAt")
    private val createdAt: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("identifierType")
    val identifierType: String?,
    @SerializedName("targetType")
    private val targetType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("targetId")
    private val targetId: String?,
    @SerializedName("verificationCodeLength")
    val verificationCodeLength: Int?,
    @SerializedName("timeToResendInSec")
    val timeToResendInSec: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        parcel.writeString(identifier)
        parcel.writeString(identifierType)
        parcel.writeString(targetType)
        parcel.writeString(status)
        parcel.writeString(targetId)
        // Each nullable number is stored as a presence flag, 0 for null and 1 otherwise, followed
        // by the number only when it is present; a null length writes just 0.
        if (verificationCodeLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(verificationCodeLength)
        }
        if (timeToResendInSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeToResendInSec)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequestCodeResponse> {
        override fun createFromParcel(parcel: Parcel): RequestCodeResponse {
            // Each numeric field reads its flag first; the sequence 1, 6 restores a length of 6,
            // while a 0 restores null and reads nothing more for that field.
            return RequestCodeResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<RequestCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
