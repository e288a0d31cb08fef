/*
 * Holds an applicant record, with its required document sets, review state, personal info,
 * metadata and questionnaires, and moves it across Android Parcels by hand. Each class writes its
 * fields in a fixed order in writeToParcel and reads them back in the same order in its CREATOR. A
 * nullable value or list is preceded by an int flag, 0 for null and 1 for present, and a list also
 * carries its size. Applicant writes and reads its nested objects through their own writeToParcel
 * and CREATOR, so each class's write order must match its creator's read order exactly. The
 * helpers at the end look up document sets and classify the review result.
 */
package app.identity2

import android.os.Parcel
import android.os.Parcelable
import app.form.Questionnaire
import kotlinx.parcelize.parcelableCreator
import com.ixrevan.sns.core.data.model.DocumentType

/**
 * review is the only var, so it can be replaced on an existing Applicant while every other
 * property stays fixed.
 */
data class Applicant(
    val id: String,
    val type: String?,
    val clientId: String?,
    val createdAt: String?,
    val inspectionId: String?,
    val requiredIdDocs: RequiredIdDocs,
    val externalUserId: String?,
    val agreement: Agreement?,
    var review: Review,
    val env: String?,
    val info: Info?,
    val lang: String?,
    val metadata: List<MetaValue>?,
    val email: String?,
    val phone: String?,
    val questionnaires: List<Questionnaire>?
) : Parcelable {

    /**
     * In the parcel, docSets is stored as its count followed by each DocSetsItem in list order.
     */
    data class RequiredIdDocs(
        val docSets: List<DocSetsItem>
    ) : Parcelable {

        /**
         * One required document set: its DocumentType, the allowed type strings, the sides, a
         * video setting, optional form fields and optional questionnaire ids.
         */
        data class DocSetsItem(
            val idDocSetType: DocumentType,
            val types: List<String>,
            val sides: List<IdentitySide>,
            val videoRequired: String?,
            val fields: List<FormField.FieldType>?,
            val customField: List<FormField.FieldKind>?,
            val questionnaireId: String?,
            val questionnaireDefId: String?
        ) : Parcelable {

            /**
             * True only when idDocSetType.e() holds and videoRequired is exactly "photoRequired"
             * or "disabled"; a null or any other string gives false.
             */
            val isPhotoRequirementSet: Boolean
                get() = (idDocSetType.e()
                        && (videoRequired == "photoRequired"
                    || videoRequired == "disabled"))

            // region Parcelable
            companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<DocSetsItem> = object : Parcelable.Creator<DocSetsItem> {
                    // Reads in write order: the DocumentType, the type list, a side count followed
                    // by that many side names, videoRequired, then fields and customField as flag,
                    // count and items, and finally the two questionnaire ids. Each side name goes
                    // through IdentitySide.valueOf, so it must equal a constant's name.
                    override fun createFromParcel(parcel: Parcel) = DocSetsItem(
                        DocumentType.CREATOR.createFromParcel(parcel),
                        parcel.createStringArrayList() as List<String>,
                        (0 until parcel.readInt()).map { IdentitySide.valueOf(parcel.readString()) },
                        parcel.readString(),
                        if (parcel.readInt() != 0)
                            (0 until parcel.readInt()).map { FormField.FieldType.CREATOR.createFromParcel(parcel) }
                        else null,
                        if (parcel.readInt() != 0)
                            (0 until parcel.readInt()).map { FormField.FieldKind.CREATOR.createFromParcel(parcel) }
                        else null,
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun newArray(size: Int): Array<DocSetsItem?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The set type goes first because the creator reads DocumentType before anything
                // else.
                idDocSetType.writeToParcel(dest, flags)
                dest.writeStringList(types)
                // Sides are stored as a count plus enum names rather than ordinals; two sides
                // write 2 and then both names.
                dest.writeInt(sides.size)
                for (v in sides) {
                    dest.writeString(v.name)
                }
                dest.writeString(videoRequired)
                // Null writes a single 0. A list writes 1, its size, then each item. An empty list
                // writes 1 then 0 and reads back as an empty list, not null.
                if (fields == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(fields.size)
                    for (v in fields) {
                        v.writeToParcel(dest, flags)
                    }
                }

                // Same flag, size and items layout as fields, so the creator can tell null from
                // empty.
                if (customField == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(customField.size)
                    for (v in customField) {
                        v.writeToParcel(dest, flags)
                    }
                }
                // Both ids are written last, matching the last two reads in the creator.
                dest.writeString(questionnaireId)
                dest.writeString(questionnaireDefId)
            }
            // endregion
        }

        // region Parcelable
        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<RequiredIdDocs> = object : Parcelable.Creator<RequiredIdDocs> {
                // A leading count of 0 yields an empty docSets list, since the map runs over an
                // empty range.
                override fun createFromParcel(parcel: Parcel) = RequiredIdDocs(
                    docSets = (0 until parcel.readInt()).map { DocSetsItem.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<RequiredIdDocs?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count must come before the items because the creator sizes its loop from it.
            dest.writeInt(docSets.size)
            for (v in docSets) {
                v.writeToParcel(dest, flags)
            }
        }
        // endregion
    }

    /**
     * Review state of the applicant; nullable numbers are parceled with a presence flag because a
     * bare int or long has no null value.
     */
    data class Review(
        val notificationFailureCnt: Int?,
        val status: ReviewStatus,
        val priority: Int?,
        val createDate: String?,
        val result: Result?,
        val elapsedSinceQueuedMs: Long?,
        val elapsedSincePendingMs: Long?
    ) : Parcelable {

        /**
         * The outcome of a review: comments, the answer, reject labels and the reject type.
         */
        data class Result(
            val moderationComment: String?,
            val clientComment: String?,
            val reviewAnswer: ReviewAnswer,
            val rejectLabels: List<String>,
            val reviewRejectType: ReviewRejectType
        ) : Parcelable {

            // region Parcelable
            companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                    // Reads two nullable comments, the answer name, the label list and the reject
                    // type name, in the order writeToParcel writes them.
                    override fun createFromParcel(parcel: Parcel) = Result(
                        parcel.readString(),
                        parcel.readString(),
                        ReviewAnswer.valueOf(parcel.readString()),
                        parcel.createStringArrayList() as List<String>,
                        ReviewRejectType.valueOf(parcel.readString())
                    )

                    override fun newArray(size: Int): Array<Result?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(moderationComment)
                dest.writeString(clientComment)
                // Enums are stored by name so ReviewAnswer.valueOf and ReviewRejectType.valueOf in
                // the creator can restore them.
                dest.writeString(reviewAnswer.name)
                dest.writeStringList(rejectLabels)
                dest.writeString(reviewRejectType.name)
            }
            // endregion
        }

        // region Parcelable
        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<Review> = object : Parcelable.Creator<Review> {
                // Each nullable field first reads a flag and reads the value only when the flag is
                // non-zero. Priority 5 is stored as 1 then 5, while a null priority is the single
                // int 0, so nothing else is read for it.
                override fun createFromParcel(parcel: Parcel) = Review(
                    if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else null,
                    ReviewStatus.valueOf(parcel.readString()),
                    if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        Result.CREATOR.createFromParcel(parcel)
                    } else null,
                    if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else null,
                    if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else null
                )

                override fun newArray(size: Int): Array<Review?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Field order here is notificationFailureCnt, status, priority, createDate, result,
            // elapsedSinceQueuedMs, elapsedSincePendingMs, the same order the creator reads them
            // in.
            if (notificationFailureCnt == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(notificationFailureCnt)
            }

            dest.writeString(status.name)

            if (priority == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(priority)
            }

            dest.writeString(createDate)

            // A present result is written inline through its own writeToParcel, right after its
            // flag.
            if (result == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                result.writeToParcel(dest, flags)
            }

            // Long values use writeLong, which must pair with readLong in the creator.
            if (elapsedSinceQueuedMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(elapsedSinceQueuedMs)
            }

            if (elapsedSincePendingMs == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(elapsedSincePendingMs)
            }
        }
        // endregion
    }

    /**
     * Personal details of the applicant; addresses is a list of string maps whose values may be
     * null.
     */
    data class Info(
        val country: String?,
        val firstName: String?,
        val lastName: String?,
        val middleName: String?,
        val legalName: String?,
        val gender: String?,
        val dob: String?,
        val placeOfBirth: String?,
        val countryOfBirth: String?,
        val stateOfBirth: String?,
        val nationality: String?,
        val addresses: List<Map<String, String?>>?
    ) : Parcelable {

        // region Parcelable
        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                // Reads the eleven strings in declared order, then addresses as a flag, a list
                // count, and for each map its entry count followed by key and value pairs.
                // associate builds each map in read order.
                override fun createFromParcel(parcel: Parcel) = Info(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        (0 until parcel.readInt()).map { (0 until parcel.readInt()).associate { parcel.readString() to parcel.readString() } }
                    else null
                )

                override fun newArray(size: Int): Array<Info?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(country)
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(middleName)
            dest.writeString(legalName)
            dest.writeString(gender)
            dest.writeString(dob)
            dest.writeString(placeOfBirth)
            dest.writeString(countryOfBirth)
            dest.writeString(stateOfBirth)
            dest.writeString(nationality)

            // One address map with two entries is written as 1, 1, 2, key1, value1, key2, value2.
            // The entry count must come before the pairs so the creator knows how many to read.
            if (addresses == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(addresses.size)
                for (m in addresses) {
                    dest.writeInt(m.size)
                    for (e in m.entries) {
                        dest.writeString(e.key)
                        dest.writeString(e.value)
                    }
                }
            }
        }
        // endregion
    }

    /**
     * A single key and value pair from the applicant's metadata.
     */
    data class MetaValue(
        val key: String,
        val value: String
    ) : Parcelable {

        // region Parcelable
        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<MetaValue> = object : Parcelable.Creator<MetaValue> {
                // The key is read before the value, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = MetaValue(
                    key = parcel.readString(),
                    value = parcel.readString()
                )

                override fun newArray(size: Int): Array<MetaValue?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(value)
        }
        // endregion
    }

    /**
     * Returns the first doc set whose idDocSetType equals type, or null when none matches.
     */
    fun findDocSet(type: DocumentType) = requiredIdDocs.docSets.find { it.idDocSetType == type }

    /**
     * Wraps each type string of the matching set in an IdentityType, and returns an empty list
     * when no set matches.
     */
    fun getDocSetDocuments(type: DocumentType) = findDocSet(type)?.types?.map { IdentityType(it) } ?: emptyList()

    /**
     * True only when a result exists with answer Red, the status is Completed, and the reject type
     * is Final or External. A null result makes the first comparison false, so the whole check is
     * false.
     */
    fun isFinalRejected() = review.result?.reviewAnswer == ReviewAnswer.Red &&
                review.status == ReviewStatus.Completed &&
                (review.result?.reviewRejectType == ReviewRejectType.Final ||
                        review.result?.reviewRejectType == ReviewRejectType.External)

    /**
     * Same checks as isFinalRejected but with reject type Retry, so the two can never both be
     * true.
     */
    fun isRetryRequired() = review.result?.reviewAnswer == ReviewAnswer.Red &&
            review.status == ReviewStatus.Completed &&
            review.result?.reviewRejectType == ReviewRejectType.Retry

    // region Parcelable
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Applicant> = object : Parcelable.Creator<Applicant> {
            // Reads fields in the same order writeToParcel writes them. requiredIdDocs and review
            // have no flag because they are never null, while agreement, info, metadata and
            // questionnaires each read a flag first.
            override fun createFromParcel(parcel: Parcel) = Applicant(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                RequiredIdDocs.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    Agreement.CREATOR.createFromParcel(parcel)
                } else null,
                Review.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    Info.CREATOR.createFromParcel(parcel)
                } else null,
                parcel.readString(),

                if (parcel.readInt() != 0)
                    (0 until parcel.readInt()).map { MetaValue.CREATOR.createFromParcel(parcel) }
                else null,

                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() != 0)
                    (0 until parcel.readInt()).map { parcelableCreator<Questionnaire>().createFromParcel(parcel) }
                else null
            )

            override fun newArray(size: Int): Array<Applicant?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read at the same position in the creator. Reordering, adding
     * or removing a write without changing the creator shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(clientId)
        dest.writeString(createdAt)
        dest.writeString(inspectionId)
        requiredIdDocs.writeToParcel(dest, flags)
        dest.writeString(externalUserId)

        // A present agreement is written inline through its own writeToParcel after the flag 1,
        // and the creator reads it with Agreement.CREATOR.
        if (agreement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            agreement.writeToParcel(dest, flags)
        }
        // review is written without a flag because the creator always reads one with
        // Review.CREATOR.
        review.writeToParcel(dest, flags)
        dest.writeString(env)

        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        dest.writeString(lang)

        // Metadata uses the same layout as the other optional lists: 0 for null, otherwise 1, the
        // size, then each MetaValue.
        if (metadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(metadata.size)
            for (v in metadata) {
                v.writeToParcel(dest, flags)
            }
        }

        dest.writeString(email)
        dest.writeString(phone)

        // Questionnaires are read back with parcelableCreator from kotlinx.parcelize, which
        // supplies the Questionnaire creator. Each written item must therefore be in the layout
        // that creator reads.
        if (questionnaires == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(questionnaires.size)
            for (v in questionnaires) {
                v.writeToParcel(dest, flags)
            }
        }
    }
    // endregion
}
