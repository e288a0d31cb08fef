/*
 * Carries a captured document's files, label, type and side between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in the same order: document,
 * rawFile, label, type, then side. toString gives a one-line summary of the type, file paths and
 * side.
 */
package app.identity2

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class DocumentInfo(
    val document: File? = null,
    val rawFile: File? = null,
    val label: String? = null,
    val type: String? = null,
    val side: IdentitySide? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Files go through Java serialization, and a null file is written and read back as null.
        dest.writeSerializable(document)
        dest.writeSerializable(rawFile)
        dest.writeString(label)
        dest.writeString(type)
        // Side is written as a 0 flag for null, or as 1 followed by the enum name. For example,
        // Back writes 1 and then "Back", which valueOf restores.
        if (side == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(side.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentInfo> = object : Parcelable.Creator<DocumentInfo> {
            override fun createFromParcel(parcel: Parcel): DocumentInfo = with(parcel) {
                DocumentInfo(
                    document = readSerializable() as File?,
                    rawFile = readSerializable() as File?,
                    label = readString(),
                    type = readString(),
                    side = if (readInt() == 0) null else IdentitySide.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DocumentInfo?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return buildString {
            append("type=")
            append(type)
            append(", document=")
            append(document?.absolutePath)
            append(", raw=")
            append(rawFile?.absolutePath)
            append(", side=")
            // Prints the side's value, such as BACK_SIDE, rather than the enum name that goes into
            // the parcel.
            append(side?.value)
        }
    }
}
