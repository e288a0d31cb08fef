// Stand-in for the identity-verification SDK's document-set type (the SDK is a third-party
// verification service that no package registry serves): the set's name as the service sends it
// ("IDENTITY", "SELFIE", "QUESTIONNAIRE", ...), read and written as a plain JSON string.
package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(DocumentType.Adapter::class)
data class DocumentType(val value: String) : Parcelable {

    /** The set's name, under the name the status screen reads. */
    val a: String get() = value

    /** The identity-document set. */
    fun b(): Boolean = value == "IDENTITY"

    /** The applicant-data form set. */
    fun a(): Boolean = value == "APPLICANT_DATA"

    /** The selfie set: the one whose videoRequired setting decides between photo and video. */
    fun e(): Boolean = value == "SELFIE"

    /** A document the moderator comments on (not the selfie or a questionnaire). */
    fun isCommentable(): Boolean = !e() && value != "QUESTIONNAIRE"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    class Adapter : TypeAdapter<DocumentType>() {
        override fun write(out: JsonWriter, type: DocumentType?) {
            out.value(type?.value)
        }

        override fun read(reader: JsonReader): DocumentType = DocumentType(reader.nextString())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentType> {
            override fun createFromParcel(parcel: Parcel) = DocumentType(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DocumentType>(size)
        }
    }
}
