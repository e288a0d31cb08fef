// Stand-in for the identity-verification SDK's applicant list answer (the SDK is a third-party
// verification service that no package registry serves): {list: {items: [applicant]}}; one item is
// also what applicants/{id}/one answers.
package com.ixrevan.sns.core.data.model.remote.response

import app.form.Questionnaire
import app.identity2.Agreement
import app.identity2.Applicant

data class ListApplicantsResponse(val list: Data?) {

    data class Data(val items: List<Item>?) {

        data class Item(
            val id: String,
            val type: String?,
            val clientId: String?,
            val createdAt: String?,
            val inspectionId: String?,
            val requiredIdDocs: Applicant.RequiredIdDocs,
            val externalUserId: String?,
            val agreement: Agreement?,
            val review: Applicant.Review,
            val env: String?,
            val info: Applicant.Info?,
            val lang: String?,
            val metadata: List<Applicant.MetaValue>?,
            val email: String?,
            val phone: String?,
            val questionnaires: List<Questionnaire>?,
        ) {

            fun toApplicant() = Applicant(
                id, type, clientId, createdAt, inspectionId, requiredIdDocs, externalUserId, agreement, review,
                env, info, lang, metadata, email, phone, questionnaires,
            )
        }
    }
}
