/*
 * Carries agreement data that Gson maps from JSON by the SerializedName keys and that Android
 * passes between components as a Parcelable. writeToParcel and the internal Parcel constructor
 * must use the same field order, and CREATOR exposes that constructor through AgreementCreator.
 */
package app.identity2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Agreement(

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("source")
    val source: String? = "msdk",

    @SerializedName("targets")
    val targets: List<String>? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in declaration order; the Parcel constructor reads them back in exactly this
     * order, so any change must be made in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createdAt)
        parcel.writeString(source)
        parcel.writeStringList(targets)
    }

    internal class AgreementCreator : Parcelable.Creator<Agreement> {
        override fun createFromParcel(parcel: Parcel) = Agreement(parcel)
        override fun newArray(size: Int): Array<Agreement?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Agreement> = AgreementCreator()
    }

    /**
     * The "msdk" default for source applies only when the argument is omitted, so a null read from
     * the parcel stays null here.
     */
    internal constructor(parcel: Parcel) : this(
        content = parcel.readString(),
        createdAt = parcel.readString(),
        source = parcel.readString(),
        targets = parcel.createStringArrayList()
    )

}
