// Stand-in for the identity-verification SDK's applicant-data field descriptors (the SDK is a
// third-party verification service that no package registry serves): a standard field by name and
// a custom field, each with its required flag.
package app.identity2

import android.os.Parcel
import android.os.Parcelable

object FormField {

    data class FieldType(val name: String, val required: Boolean?) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeValue(required)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FieldType> {
                override fun createFromParcel(parcel: Parcel) =
                    FieldType(parcel.readString()!!, parcel.readValue(null) as Boolean?)
                override fun newArray(size: Int) = arrayOfNulls<FieldType>(size)
            }
        }
    }

    data class FieldKind(val name: String, val required: Boolean?) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeValue(required)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FieldKind> {
                override fun createFromParcel(parcel: Parcel) =
                    FieldKind(parcel.readString()!!, parcel.readValue(null) as Boolean?)
                override fun newArray(size: Int) = arrayOfNulls<FieldKind>(size)
            }
        }
    }
}
