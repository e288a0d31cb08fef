/*
 * Holds an applicant's document together with its type, country, seed and image id. It defines
 * value semantics by hand: equals and hashCode compare all six properties, and toString prints
 * each of them.
 */
package app.identity2

import com.ixrevan.sns.core.data.model.Document

class MrtdDocument(
    val applicantId: String,
    val document: Document,
    val idDocType: String?,
    val country: String?,
    val mrtdSeed: String?,
    val imageId: String?
) {
    override fun toString(): String = buildString {
        append("MRTDDocument(")
        append("applicantId=").append(applicantId)
        append(", document=").append(document)
        append(", idDocType=").append(idDocType)
        append(", country=").append(country)
        append(", mrtdSeed=").append(mrtdSeed)
        append(", imageId=").append(imageId)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MrtdDocument) return false
        if (applicantId != other.applicantId) return false
        if (document != other.document) return false
        if (idDocType != other.idDocType) return false
        if (country != other.country) return false
        if (mrtdSeed != other.mrtdSeed) return false
        if (imageId != other.imageId) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier fold, where a null optional property contributes 0. With all
     * four optionals null, the result is the applicantId hash times 31^5 plus the document hash
     * times 31^4, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = applicantId.hashCode()
        result = 31 * result + document.hashCode()
        result = 31 * result + (idDocType?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (mrtdSeed?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        return result
    }
}
