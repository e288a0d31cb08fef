// Stand-in for the identity-verification SDK's documents source (the SDK is a third-party
// verification service that no package registry serves): the applicant's required documents with
// what the service holds of each, and the applicant's review.
package api

import app.identity2.Applicant
import com.ixrevan.sns.core.data.model.Document

interface RemoteDataSource {

    suspend fun getDocuments(applicantId: String, refresh: Boolean): List<Document>

    suspend fun getReview(applicantId: String): Applicant.Review
}
