/*
 * Describes a form section with its text fields, an optional condition, a delimiter flag and a
 * list of form items, mapped by Gson and carried in a Parcel. Items are written inline after the
 * section's own fields and read back one by one with the FormItem creator. The whole tree
 * therefore lies in one flat sequence.
 */
package app.form

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("id")
    val id: String?,
    @SerializedName("createdAt")
    private val createdAt: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("condition")
    val condition: String?,
    @SerializedName("delimiter")
    val delimiter: Boolean?,
    @SerializedName("items")
    val items: List<FormItem>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(createdAt)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(condition)
        if (delimiter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean follows its presence flag as 1 for true or 0 for false, which keeps
            // null, true and false apart.
            parcel.writeInt(if (delimiter) 1 else 0)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so that the reader knows how many to decode; an
            // empty list writes 1 and then 0.
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val array = ArrayList<FormItem>(size)
                    for (i in 0..<size) {
                        // Each item must read exactly what its writeToParcel wrote, or the items
                        // after it would start at the wrong position.
                        array.add(parcelableCreator<FormItem>().createFromParcel(parcel))
                    }
                    array
                },
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
