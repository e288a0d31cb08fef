// Stand-in for the identity-verification SDK's applicant-data field descriptors (the SDK is a
// third-party verification service that no package registry serves): a standard field by name and
// a custom field (with the label the service gives it), each with its required flag. A standard field's name is one of the applicant's
// data keys (ToggleKey); an address part is kept in the applicant's address, email and phone on the
// applicant itself, every other one in its info.
package app.identity2

import android.os.Parcel
import android.os.Parcelable

sealed class FormField : Parcelable {

    abstract val isRequired: Boolean

    data class FieldType(val name: String, val required: Boolean?) : FormField() {

        val toggleKey: ToggleKey get() = ToggleKey.of(name)

        /** The field's kind, as the form's views pick it. */
        val type: ToggleKey get() = toggleKey

        override val isRequired: Boolean get() = required == true

        val isOptional: Boolean get() = !isRequired

        /** An address part: sent inside the applicant's address. */
        val isPersistable: Boolean get() = toggleKey.ordinal in ToggleKey.street.ordinal..ToggleKey.flatNumber.ordinal

        /** Kept on the applicant itself (email, phone), not in its info. */
        fun isDocumentField(): Boolean = ContactChannels.isContactType(name)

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

    data class FieldKind(val name: String, val required: Boolean?, val label: String? = null) : FormField() {

        /** The metadata key the value is stored under. */
        val key: String get() = name

        override val isRequired: Boolean get() = required == true

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeValue(required)
            dest.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FieldKind> {
                override fun createFromParcel(parcel: Parcel) =
                    FieldKind(parcel.readString()!!, parcel.readValue(null) as Boolean?, parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<FieldKind>(size)
            }
        }
    }
}
