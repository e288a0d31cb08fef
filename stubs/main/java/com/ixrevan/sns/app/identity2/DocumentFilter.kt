// Stand-in for the identity-verification SDK's document order (the SDK is a third-party
// verification service that no package registry serves): documents in the order of the applicant's
// required document sets; others after them.
package app.identity2

import com.ixrevan.sns.core.data.model.Document

class DocumentFilter(private val applicant: Applicant) : Comparator<Document> {

    private fun rank(document: Document): Int =
        applicant.requiredIdDocs.docSets.indexOfFirst { it.idDocSetType == document.type }.let { if (it < 0) Int.MAX_VALUE else it }

    override fun compare(a: Document, b: Document): Int = rank(a).compareTo(rank(b))
}
