/*
 * Holds one applicant action as immutable data: its ids, a FlowAction type, creation time, the
 * document sets it asks for and a nested review record.
 */
package app.identity2

import app.video.VideoRequired
import com.ixrevan.sns.core.data.model.DocumentType

/**
 * Applicant action
 */
data class Action(

    /** Action id */
    val id: String,

    /** Applicant id */
    val applicantId: String,

    /** Action type */
    val type: FlowAction,

    val createdAt: String,
    val externalActionId: String,
    val docSets: List<DocSetsItem>,
    val review: Review
) {

    data class DocSetsItem(
        val idDocSetType: DocumentType,
        val types: List<String>,
        val videoRequired: VideoRequired
    )

    /**
     * Every review field is nullable, so readers must handle each being absent.
     */
    data class Review(
        val reprocessing: Boolean?,
        val notificationFailureCnt: Int?,
        val reviewStatus: String?,
        val autoChecked: Boolean?,
        val createDate: String?
    )

}
